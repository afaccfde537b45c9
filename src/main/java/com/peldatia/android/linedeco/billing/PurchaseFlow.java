package com.peldatia.android.linedeco.billing;

import android.app.Activity;
import android.os.Bundle;

import jp.quatenex.common.android.billing.BillingListener;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.PurchaseInfo;

/**
 * 결제시작시 예약 및 결제의 요청,응답처리를 하는 class.
 */
public abstract class PurchaseFlow {

  private static final String tag = PurchaseFlow.class.getSimpleName();

  /**
   * PurchaseFlow의 팩토리 메소드.
   *
   * @param activity 결제시작하는 액티비티
   * @param store 결제타입
   * @return PurchaseFlow
   */
  public static PurchaseFlow create(Activity activity, PaymentGateway store) {
    return new DefaultPurchaseFlow(activity, store);
  }

  /**
   * 상품 구매시작. PurchaseFlow의 시작 메소드. 내부적으로 입력 유효성 검사를 하고 예약과 결제과정을 처리한다.
   */
  public final void startPurchase() {
    PurchaseView view = getView();
    if (view != null) {
      // Validation failure reports onFailed without ever showing progress.
      if (!isInputValid()) {
        view.onFailed();
      } else {
        // Progress stays visible until the reserve error or the payment result hides it.
        view.showProgress();
        // The listener carries this flow and view into the payment step after reservation.
        requestReserve(new ReserveFlowListener(this, view));
      }
    }
  }

  /**
   * 저장된 Bundle에서 상품코드, 가격, 통화 정보를 복원한다.
   *
   * @param savedInstanceState Lifecycle 콜백에서 받은 Bundle
   */
  public abstract void restoreState(Bundle savedInstanceState);

  /**
   * View객체를 설정한다.
   *
   * @param view PurchaseView객체
   */
  public abstract void setView(PurchaseView view);

  /**
   * 사용된 자원을 해제한다.
   */
  public abstract void release();

  /**
   * View객체를 반환한다.
   *
   * @return PurchaseView객체
   */
  protected abstract PurchaseView getView();

  /**
   * 예약을 요청한다.
   *
   * @param listener 예약완료시 결과 리스너
   */
  protected abstract void requestReserve(ReserveListener listener);

  /**
   * 결제 파라미터를 결제 API에 전달하여 구매 결제화면을 출력한다.
   */
  protected abstract void launchPayment(PurchaseInfo reserveParams,
      BillingListener billingListener);

  /**
   * 결제타입과 같은 유효성 검사를 진행한다.
   */
  protected abstract boolean isInputValid();
}
