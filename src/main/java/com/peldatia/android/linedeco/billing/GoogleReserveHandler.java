/*
 * Builds a reservation result for Google payments from the status and order id in a PurchaseInfo's
 * api params, using the order's confirm URL as the reservation id.
 */
package com.peldatia.android.linedeco.billing;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

import jp.quatenex.common.android.billing.ReservationService;
import jp.quatenex.common.android.billing.PurchaseInfo;
import jp.quatenex.common.android.billing.ReservationResult;

public class GoogleReserveHandler implements ReservationService {

	private static final String tag = GoogleReserveHandler.class.getSimpleName();
	/**
	 * Formatted for each order, with the order id replacing %s.
	 */
	String reserveUrlFormat = LineDecoApplication.txUrlByEnv.get(ServerMode.getCurrent()) + "/purchase/%s/confirm";

	@Override
	public ReservationResult reserve(PurchaseInfo purchaseParams) {
		AppLog.debug(tag, "reservePurchase called");

		ReservationResult reservationResult = new ReservationResult();
		// There is no null check here: null params, or a status that is missing or not numeric,
		// throw.
		reservationResult.status = Integer.parseInt(purchaseParams.apiParams.get("status"));
		reservationResult.nhnOrderId = purchaseParams.apiParams.get("orderId");
		reservationResult.reservationId = String.format(reserveUrlFormat, reservationResult.nhnOrderId);

		return reservationResult;
	}
}
