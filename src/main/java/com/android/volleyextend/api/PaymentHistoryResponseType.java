/*
 * Gson TypeToken subclass capturing LineDecoNewBaseObj<BasePaymentHistory>, including its type
 * argument, for deserialization.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BasePaymentHistory;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class PaymentHistoryResponseType extends TypeToken<LineDecoNewBaseObj<BasePaymentHistory>> {}
