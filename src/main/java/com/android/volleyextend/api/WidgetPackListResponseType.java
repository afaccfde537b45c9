/*
 * Gson TypeToken subclass that keeps the full generic type LineDecoNewBaseObj<BaseWidgetPackList>
 * readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class WidgetPackListResponseType extends TypeToken<LineDecoNewBaseObj<BaseWidgetPackList>> {
}
