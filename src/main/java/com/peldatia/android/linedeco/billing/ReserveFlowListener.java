/*
 * Connects the reservation outcome to payment. On success it launches payment with a result
 * handler tied to this listener's view. On error it hides progress and shows reauthorization or a
 * generic failure.
 */
package com.peldatia.android.linedeco.billing;

import com.peldatia.android.linedeco.bean.ErrorType;

import jp.quatenex.common.android.billing.PurchaseInfo;

/**
 * 예약과정에서 필요한 리스너 정의.
 */
class ReserveFlowListener implements ReserveListener {

  final PurchaseFlow flow;

  final PurchaseView view;

  ReserveFlowListener(PurchaseFlow flow, PurchaseView view) {
    this.flow = flow;
    this.view = view;
  }

  @Override
  public void onReserved(PurchaseInfo purchaseInfo) {
    flow.launchPayment(purchaseInfo, new PurchaseResultHandler(this));
  }

  @Override
  public void onError(ErrorType errorType) {
    view.hideProgress();
    if (errorType == ErrorType.REAUTHORIZE) {
      view.onReauthorize();
    } else {
      view.onFailed();
    }
  }
}
