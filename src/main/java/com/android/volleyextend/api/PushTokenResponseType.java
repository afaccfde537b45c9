/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BasePushToken> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePushToken;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PushTokenResponseType extends TypeToken<LineDecoNewBaseObj<BasePushToken>> {
}
