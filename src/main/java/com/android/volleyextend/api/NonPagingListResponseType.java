/*
 * Gson TypeToken subclass that keeps the full generic type LineDecoNewBaseObj<BaseNonPagingList>
 * readable at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseNonPagingList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class NonPagingListResponseType extends TypeToken<LineDecoNewBaseObj<BaseNonPagingList>> {
}
