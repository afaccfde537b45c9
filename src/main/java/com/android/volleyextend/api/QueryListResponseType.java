/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseQueryList> readable at
 * runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseQueryList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class QueryListResponseType extends TypeToken<LineDecoNewBaseObj<BaseQueryList>> {
}
