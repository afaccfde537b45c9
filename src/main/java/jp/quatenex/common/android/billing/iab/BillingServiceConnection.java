/*
 * Receives the bind callbacks for the billing service that IabHelper.startSetup requests, and
 * writes the results straight into the helper's package-private fields. On connect it stores the
 * service stub, marks setup done and reports code 0 to the setup listener. On disconnect it clears
 * the service, the setup flag, the pending purchase listener and the async-operation state.
 */
package jp.quatenex.common.android.billing.iab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
	final IabHelper helper;
	final OnIabSetupFinishedListener listener; 
	BillingServiceConnection(IabHelper helper, OnIabSetupFinishedListener listener){
		this.helper = helper;
		this.listener = listener;
	}
	@Override
	public void onServiceDisconnected(ComponentName name) {
		IabHelper.LOG.debug("Billing service disconnected.");
		helper.service = null;
		helper.setupDone = false;
		helper.purchaseListener = null;
		// Resetting the async flags means an operation in progress when the link dropped does not
		// block new operations once setup is done again.
		helper.asyncOperation = "";
		helper.asyncInProgress = false;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		IabHelper.LOG.debug("startSetup. Billing service connected.");

		helper.service = IInAppBillingService.Stub.asInterface(service);

		helper.setupDone = true;
		if (listener != null) {
			listener.onIabSetupFinished(new BillingResult(0, "Setup successful."));
		}
	}
}
