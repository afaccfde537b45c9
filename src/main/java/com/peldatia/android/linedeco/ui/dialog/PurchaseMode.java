/*
 * Selects which message a purchase dialog shows: required coins or purchase confirmation.
 */
package com.peldatia.android.linedeco.ui.dialog;

public enum PurchaseMode {
	NEED_MORE_POINT,
	CHECK_PURCHASE;
}
