/*
 * Type token recording LineDecoNewBaseObj<BasePurchaseCoinBalance> so the wrapped type survives
 * erasure for Gson.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PurchaseCoinBalanceResponseType extends TypeToken<LineDecoNewBaseObj<BasePurchaseCoinBalance>> {}
