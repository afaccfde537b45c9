/*
 * Gson TypeToken subclass that keeps the full generic type
 * LineDecoNewBaseObj<BaseCollectionDetail> readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionDetail;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class CollectionDetailResponseType extends TypeToken<LineDecoNewBaseObj<BaseCollectionDetail>> {
}
