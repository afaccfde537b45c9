/*
 * Gson TypeToken subclass that keeps the type LineDecoNewBaseObj<BasePush> readable at runtime
 * despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePush;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PushResponseType extends TypeToken<LineDecoNewBaseObj<BasePush>> {
}
