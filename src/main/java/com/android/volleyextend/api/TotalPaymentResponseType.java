/*
 * Type token whose getType() returns LineDecoNewBaseObj<BaseTotalPayment> with its argument
 * intact.
 */
package com.android.volleyextend.api;

import com.peldatia.android.linedeco.bean.serverapi.BaseTotalPayment;
import com.peldatia.android.linedeco.bean.serverapi.LineDecoNewBaseObj;
import com.google.gson.reflect.TypeToken;

final class TotalPaymentResponseType extends TypeToken<LineDecoNewBaseObj<BaseTotalPayment>> {}
