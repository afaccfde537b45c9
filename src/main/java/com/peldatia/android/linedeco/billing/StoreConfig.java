package com.peldatia.android.linedeco.billing;

import jp.quatenex.common.android.billing.PaymentGateway;

/**
 * 스토어 종류 만 정의하는 config 클래스.
 */
public class StoreConfig {

  /**
   * 선택된 스토어 타입.
   */
  public static final PaymentGateway store = PaymentGateway.GOOGLE;
}
