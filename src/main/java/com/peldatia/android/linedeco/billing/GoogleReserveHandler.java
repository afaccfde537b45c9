package com.peldatia.android.linedeco.billing;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ServerMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

import jp.quatenex.common.android.billing.e_2;
import jp.quatenex.common.android.billing.l;
import jp.quatenex.common.android.billing.m;

/**
 * Confirms a reservation from the "status" and "orderId" params only.
 */
public class GoogleReserveHandler implements e_2 {

	private static final String tag = GoogleReserveHandler.class.getSimpleName();
	/**
	 * Example: with orderId "A1" the URL ends in "/purchase/A1/confirm".
	 */
	String reserveUrlFormat = LineDecoApplication.txUrlByEnv.get(ServerMode.getCurrent()) + "/purchase/%s/confirm";

	@Override
	public m a(l purchaseParams) {
		AppLog.debug(tag, "reservePurchase called");

		m reservationResult = new m();
		// Params and "status" are required here; a missing or non-numeric status throws.
		reservationResult.a = Integer.parseInt(purchaseParams.h.get("status"));
		reservationResult.d = purchaseParams.h.get("orderId");
		reservationResult.e = String.format(reserveUrlFormat, reservationResult.d);

		return reservationResult;
	}
}
