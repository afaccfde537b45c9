package com.peldatia.android.linedeco.billing;

import jp.quatenex.common.android.billing.c_2;
import jp.quatenex.common.android.billing.d_2;

/**
 * 결제 결과를 처리하는 리스너.
 */
class PurchaseResultHandler implements c_2 {

  final ReserveFlowListener listener;

  PurchaseResultHandler(ReserveFlowListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(d_2 result) {
    listener.view.hideProgress();
    // The view receives the raw result in both cases.
    if (result.a) {
      listener.view.onPurchaseSuccess(result);
    } else {
      listener.view.onPurchaseFailure(result);
    }
  }
}
