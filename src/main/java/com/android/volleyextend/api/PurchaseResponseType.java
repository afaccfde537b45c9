/*
 * Gson type token for LineDecoNewBaseObj<BasePurchase>, with the type argument kept past erasure.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchase;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PurchaseResponseType extends TypeToken<LineDecoNewBaseObj<BasePurchase>> {}
