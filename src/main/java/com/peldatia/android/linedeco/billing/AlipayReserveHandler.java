package com.peldatia.android.linedeco.billing;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.Map;

import jp.quatenex.common.android.billing.e_2;
import jp.quatenex.common.android.billing.g_2;
import jp.quatenex.common.android.billing.l;
import jp.quatenex.common.android.billing.m;

/**
 * Builds the reservation result from the "status" and "orderId" params and attaches every param.
 */
public class AlipayReserveHandler implements e_2 {

  private static final String tag = AlipayReserveHandler.class.getSimpleName();
  /**
   * Resolved once per instance from the current server mode; %s is filled with the order id.
   */
  String reserveUrlFormat = LineDecoApplication.txUrlByEnv.get(ServerMode.getCurrent())
      + "/purchase/%s/confirm&appStoreCode=" + g_2.GOOGLE.toString() + "&pgCode=" + g_2.ALIPAY.toString();

  @Override
  public m a(l purchaseInfo) {
    AppLog.debug(tag, "reservePurchase called");

    m reservationResult = new m();
    // With no params the returned result keeps its default field values.
    if (purchaseInfo != null && purchaseInfo.h != null) {
      // "status" must be a decimal integer string, otherwise parseInt throws
      // NumberFormatException.
      reservationResult.a = Integer.parseInt(purchaseInfo.h.get("status"));
      reservationResult.d = purchaseInfo.h.get("orderId");
      reservationResult.e = String.format(reserveUrlFormat, reservationResult.d);

      Map<String, String> apiParam = purchaseInfo.h;
      AppLog.debug(tag, "apiParam:" + apiParam.toString());

      if (apiParam != null) {
        reservationResult.f = apiParam;
      }
    }
    return reservationResult;
  }
}
