/*
 * Receives the result of the asynchronous consume that onConfirm starts, and deletes the stored
 * purchase record when the consume succeeded or the item was reported not owned. On any other
 * failure the step-4 record stays in the database, so a later recoverFailedPurchases for the same
 * product consumes it again.
 */
package jp.quatenex.common.android.billing.google;

import jp.quatenex.common.android.billing.iab.BillingResult;
import jp.quatenex.common.android.billing.iab.ConsumeRequest;
import jp.quatenex.common.android.billing.iab.OnConsumeFinishedListener;
import jp.quatenex.common.android.billing.model.ConfirmInfoGoogle;

class ConsumeResultHandler implements OnConsumeFinishedListener {
	final GoogleBillingPlugin owner;

	/**
	 * Record that onConfirm saved as step 4 just before consuming; its order id is the key used
	 * for deletion.
	 */
	ConfirmInfoGoogle purchaseRecord;

	public ConsumeResultHandler(GoogleBillingPlugin owner, ConfirmInfoGoogle demand) {
		this.owner = owner;
		purchaseRecord = demand;
	}

	@Override
	public void onConsumeFinished(ConsumeRequest purchase, BillingResult result) {
		GoogleBillingPlugin.logger.debug("onConsumeFinished " + purchase.productId + " result:" + result);

		if (result.isSuccess()) {
			GoogleBillingPlugin.logger.debug("delete purchase log");
			owner.deleteFromDb(purchaseRecord.nhnOrderId);
		} else if (result.getResponseCode() == 8) {
			GoogleBillingPlugin.logger.debug("BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED. delete purchase log");
			owner.deleteFromDb(purchaseRecord.nhnOrderId);
		}
	}

}
