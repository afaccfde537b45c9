/*
 * Relays a billing result to the view of the reservation listener. It hides progress first, so the
 * display shown by startPurchase ends in both cases, then reports success or failure from the
 * result flag.
 */
package com.peldatia.android.linedeco.billing;

import jp.quatenex.common.android.billing.BillingListener;
import jp.quatenex.common.android.billing.BillingResult;

/**
 * 결제 결과를 처리하는 리스너.
 */
class PurchaseResultHandler implements BillingListener {

  final ReserveFlowListener listener;

  PurchaseResultHandler(ReserveFlowListener listener) {
    this.listener = listener;
  }

  @Override
  public void onResult(BillingResult result) {
    listener.view.hideProgress();
    if (result.result) {
      listener.view.onPurchaseSuccess(result);
    } else {
      listener.view.onPurchaseFailure(result);
    }
  }
}
