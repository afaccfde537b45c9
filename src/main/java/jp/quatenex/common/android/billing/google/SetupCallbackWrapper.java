/*
 * Wraps the setup listener that setup receives, so the outcome is logged before it is forwarded; a
 * null listener is allowed, and then the result is only logged.
 */
package jp.quatenex.common.android.billing.google;

import jp.quatenex.common.android.billing.iab.BillingResult;
import jp.quatenex.common.android.billing.iab.OnIabSetupFinishedListener;

class SetupCallbackWrapper implements OnIabSetupFinishedListener {
	final GoogleBillingPlugin owner;

	OnIabSetupFinishedListener listener = null;

	public SetupCallbackWrapper(GoogleBillingPlugin plugin, OnIabSetupFinishedListener callback) {
		this.owner = plugin;
		this.listener = callback;
	}

	@Override
	public void onIabSetupFinished(BillingResult result) {
		GoogleBillingPlugin.logger.debug("setupIab3 result " + result);
		if (listener != null)
			listener.onIabSetupFinished(result);
	}

}
