/*
 * Gson TypeToken subclass that keeps the full type LineDecoNewBaseObj<BaseCategoryList> readable
 * at runtime despite erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseCategoryList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class CategoryListResponseType extends TypeToken<LineDecoNewBaseObj<BaseCategoryList>> {
}
