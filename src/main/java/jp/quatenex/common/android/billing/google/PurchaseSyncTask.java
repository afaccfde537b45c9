/*
 * Runnable that postPurchaseTask posts to the main looper; when it runs it creates and starts a
 * VerifyTask for the stored confirm info, so verification begins on the main thread.
 */
package jp.quatenex.common.android.billing.google;

import jp.quatenex.common.android.billing.task.VerifyTask;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;

class PurchaseSyncTask implements Runnable {
	final GoogleBillingPlugin owner;

	final ConfirmInfo purchaseTask;

	PurchaseSyncTask(GoogleBillingPlugin owner, ConfirmInfo purchaseTask) {
		this.owner = owner;
		this.purchaseTask = purchaseTask;
	}

	@Override
	public void run() {
		final VerifyTask task = new VerifyTask(purchaseTask);
		task.execute(new Void[] {});
	}
}
