/*
 * Gson type token keeping the full generic type LineDecoNewBaseObj<BaseUser> for deserialization.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseUser;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class UserResponseType extends TypeToken<LineDecoNewBaseObj<BaseUser>> {}
