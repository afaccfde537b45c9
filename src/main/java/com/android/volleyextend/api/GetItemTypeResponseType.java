/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseGetItemType> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseGetItemType;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class GetItemTypeResponseType extends TypeToken<LineDecoNewBaseObj<BaseGetItemType>> {
}
