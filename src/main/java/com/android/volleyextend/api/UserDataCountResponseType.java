/*
 * Captures the parameterized LineDecoNewBaseObj<BaseUserDataCount> as a runtime Type, which
 * erasure would otherwise drop.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseUserDataCount;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class UserDataCountResponseType extends TypeToken<LineDecoNewBaseObj<BaseUserDataCount>> {}
