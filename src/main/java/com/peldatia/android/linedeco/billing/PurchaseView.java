package com.peldatia.android.linedeco.billing;

import jp.quatenex.common.android.billing.BillingResult;

/**
 * 결제관련 UI 에 대한 구현을 담당함. PurchaseFlow 내부적으로 PurchaseView 상태에 따른 UI 처리를 위한 인터페이스.
 */
public interface PurchaseView {

  /**
   * 프로그래스 표시.
   */
  void showProgress();

  /**
   * 프로그래스 숨김.
   */
  void hideProgress();

  /**
   * 결제 성공했을때, 처리.
   */
  void onPurchaseSuccess(BillingResult result);

  /**
   * 결제 실패했을때 결과처리.
   */
  void onPurchaseFailure(BillingResult result);

  /**
   * 예약시 reAuth가 필요한 경우 처리.
   */
  void onReauthorize();

  /**
   * 예약실패, 유효성 검사 실패시 처리.
   */
  void onFailed();
}
