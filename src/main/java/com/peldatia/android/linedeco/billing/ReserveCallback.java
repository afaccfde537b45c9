package com.peldatia.android.linedeco.billing;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseReserve;

import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.PurchaseInfo;

/**
 * 예약콜백. 예약이 완료되었을때, 서버로부터 받은 예약 결과로 결제 파라미터를 만들어 리스너에 전달한다.
 */
class ReserveCallback implements ResultCallback<BasePurchaseReserve> {

  final DefaultPurchaseFlow flow;

  final ReserveListener listener;

  ReserveCallback(DefaultPurchaseFlow flow, ReserveListener listener) {
    this.flow = flow;
    this.listener = listener;
  }

  @Override
  public void onResult(BasePurchaseReserve reserve) {
    PurchaseInfo purchaseInfo = null;
    // StoreConfig.store is fixed to GOOGLE, so only this branch runs with the current config.
    if (StoreConfig.store.equals(PaymentGateway.GOOGLE)) {
      // 구글 결제는 상태와 주문번호만 사용한다.
      purchaseInfo = flow.buildParams(reserve.getStatus(), reserve.getOrderId());
    } else {
      purchaseInfo = flow.buildParamsFromReserve(reserve);
    }
    // A null reserve would throw before this point, so onReserved always gets params.
    listener.onReserved(purchaseInfo);
  }

  @Override
  public void onError(ErrorType errorType) {
    // 예약 에러에 대한 처리는 PurchaseFlow의 ReserveListener를 사용한다.
    listener.onError(errorType);
  }
}
