/*
 * Builds an Alipay reservation result from parameters already placed in a PurchaseInfo. The status
 * and order id come from the api params, and the reservation id becomes the confirm URL for that
 * order. The whole param map is passed on as extras.
 */
package com.peldatia.android.linedeco.billing;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.Map;

import jp.quatenex.common.android.billing.ReservationService;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.PurchaseInfo;
import jp.quatenex.common.android.billing.ReservationResult;

public class AlipayReserveHandler implements ReservationService {

  private static final String tag = AlipayReserveHandler.class.getSimpleName();
  /**
   * Built for each instance from the current server mode's transaction base URL; %s receives the
   * order id, and the query names Google as the store and Alipay as the gateway.
   */
  String reserveUrlFormat = LineDecoApplication.txUrlByEnv.get(ServerMode.getCurrent())
      + "/purchase/%s/confirm?appStoreCode=" + PaymentGateway.GOOGLE.toString() + "&pgCode=" + PaymentGateway.ALIPAY.toString();

  @Override
  public ReservationResult reserve(PurchaseInfo purchaseInfo) {
    AppLog.debug(tag, "reservePurchase called");

    ReservationResult reservationResult = new ReservationResult();
    // Null info or null params return an empty result with default fields.
    if (purchaseInfo != null && purchaseInfo.apiParams != null) {
      // Throws NumberFormatException when status is missing or not numeric.
      reservationResult.status = Integer.parseInt(purchaseInfo.apiParams.get("status"));
      reservationResult.nhnOrderId = purchaseInfo.apiParams.get("orderId");
      reservationResult.reservationId = String.format(reserveUrlFormat, reservationResult.nhnOrderId);

      Map<String, String> apiParam = purchaseInfo.apiParams;
      AppLog.debug(tag, "apiParam:" + apiParam.toString());

      if (apiParam != null) {
        reservationResult.extras = apiParam;
      }
    }
    return reservationResult;
  }
}
