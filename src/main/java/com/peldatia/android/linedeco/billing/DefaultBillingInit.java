/*
 * Initializes billing with the Google plugin and registers a GoogleReserveHandler as the
 * reservation service under the SHOP_GOOGLE store name.
 */
package com.peldatia.android.linedeco.billing;

import android.app.Application;

import jp.quatenex.common.android.billing.BillingFacade;

public class DefaultBillingInit {

  public static void initBilling(Application app) {

    jp.quatenex.common.android.billing.google.GoogleBillingPlugin.initialize();
    BillingFacade.init(app);
    BillingFacade.setShopServer(StoreType.SHOP_GOOGLE.name(), new GoogleReserveHandler());
  }
}
