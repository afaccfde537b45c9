package com.peldatia.android.linedeco.billing;

import android.app.Application;

import jp.quatenex.common.android.billing.f_2;

public class AlipayBillingInit {

  /**
   * Registers the reserve handler under the StoreType name that launchPayment uses.
   */
  public static void initBilling(Application app) {
    jp.quatenex.common.android.billing.alipay.a_2.a();
    f_2.a(app);
    f_2.a(StoreType.SHOP_GOOGLE.name(), new AlipayReserveHandler());
  }
}
