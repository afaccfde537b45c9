/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseWidgetPack> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class WidgetPackResponseType extends TypeToken<LineDecoNewBaseObj<BaseWidgetPack>> {
}
