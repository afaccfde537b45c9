package com.peldatia.android.linedeco.billing;

import com.peldatia.android.linedeco.bean.ErrorType;

import jp.quatenex.common.android.billing.PurchaseInfo;

/**
 * 예약과정 처리를 위한 핸들러.
 */
interface ReserveListener {

  /**
   * 예약성공시 결과처리.
   */
  void onReserved(PurchaseInfo reserveParam);

  /**
   * 예약실패시 에러처리.
   */
  void onError(ErrorType errorType);
}
