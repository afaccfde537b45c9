/*
 * Subclassing TypeToken fixes LineDecoNewBaseObj<BasePurchaseReserve> as a full runtime Type for
 * Gson.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseReserve;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PurchaseReserveResponseType extends TypeToken<LineDecoNewBaseObj<BasePurchaseReserve>> {}
