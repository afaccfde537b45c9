/*
 * Gson type token keeping LineDecoNewBaseObj<BasePurchaseProductList> with its inner argument
 * available at runtime.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseProductList;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PurchaseProductListResponseType extends TypeToken<LineDecoNewBaseObj<BasePurchaseProductList>> {}
