/*
 * Listener that init passes to setup. If setup succeeds, billing support comes back 0 and
 * BillingConfig.restoreEnabled is true, it starts a background restore of the consumable purchases
 * the store still reports.
 */
package jp.quatenex.common.android.billing.google;

import jp.quatenex.common.android.billing.iab.BillingResult;
import jp.quatenex.common.android.billing.iab.OnIabSetupFinishedListener;

class SetupFinishedListener implements OnIabSetupFinishedListener {
	final GoogleBillingPlugin owner;

	SetupFinishedListener(GoogleBillingPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void onIabSetupFinished(BillingResult result) {
		if (result.isSuccess()
				&& owner.checkBillingSupported() == 0
				&& BillingConfig.restoreEnabled) {
			GoogleBillingPlugin.logger.debug("onIabSetupFinished restore start");
			owner.restorePurchases(true);
		}
	}

}
