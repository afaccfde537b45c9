/*
 * Captures the parameterized type LineDecoNewBaseObj<BasePurchaseHistory> as a Type that Gson can
 * use.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PurchaseHistoryResponseType extends TypeToken<LineDecoNewBaseObj<BasePurchaseHistory>> {}
