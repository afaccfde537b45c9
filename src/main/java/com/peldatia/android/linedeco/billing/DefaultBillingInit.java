package com.peldatia.android.linedeco.billing;

import android.app.Application;

import jp.quatenex.common.android.billing.f_2;

public class DefaultBillingInit {

  public static void initBilling(Application app) {

    // Registers the Google handler under the StoreType name that launchPayment uses.
    jp.quatenex.common.android.billing.d.a_2.a();
    f_2.a(app);
    f_2.a(StoreType.SHOP_GOOGLE.name(), new GoogleReserveHandler());
  }
}
