/*
 * Initializes billing with the Alipay plugin and registers an AlipayReserveHandler as the
 * reservation service under the SHOP_GOOGLE store name.
 */
package com.peldatia.android.linedeco.billing;

import android.app.Application;

import jp.quatenex.common.android.billing.BillingFacade;

public class AlipayBillingInit {

  public static void initBilling(Application app) {
    jp.quatenex.common.android.billing.alipay.AlipayPlugin.initialize();
    BillingFacade.init(app);
    BillingFacade.setShopServer(StoreType.SHOP_GOOGLE.name(), new AlipayReserveHandler());
  }
}
