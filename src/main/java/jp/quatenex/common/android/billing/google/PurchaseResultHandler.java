/*
 * Receives the store's purchase result for one launched flow and turns it into a confirm request.
 * On failure it reports the error for the order in the payload and, for an already-owned
 * consumable, restores that product. On success it builds the confirm info from the signed data
 * and payload, saves it as a step-3 record, then starts verification.
 */
package jp.quatenex.common.android.billing.google;

import jp.quatenex.common.android.billing.BillingError;
import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.task.VerifyTask;
import jp.quatenex.common.android.billing.iab.BillingResult;
import jp.quatenex.common.android.billing.iab.OnIabPurchaseFinishedListener;
import jp.quatenex.common.android.billing.iab.Purchase;
import jp.quatenex.common.android.billing.model.ConfirmInfoGoogle;
import jp.quatenex.common.android.billing.model.DeveloperPayload;
import jp.quatenex.common.android.billing.model.PurchaseDbData;
import jp.quatenex.common.android.billing.payload.PayloadHelper;

class PurchaseResultHandler implements OnIabPurchaseFinishedListener {
	final GoogleBillingPlugin owner;

	String developerPayload;

	String productId;

	public PurchaseResultHandler(GoogleBillingPlugin plugin, String developerPayload, String productId) {
		this.owner = plugin;
		this.developerPayload = "";
		this.developerPayload = developerPayload;
		this.productId = productId;
	}

	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
		// Parsed before the failure check because both the failure and success paths need the
		// order id from the payload.
		DeveloperPayload payloadObject = PayloadHelper.parsePayload(developerPayload);
		GoogleBillingPlugin.logger.debug("onIabPurchaseFinished result:" + result + " Purchase:" + purchase);
		if (result.isFailure()) {
			handleFailure(result, payloadObject);
			return;
		}
		// A success without purchase data is reported against the order instead of being verified.
		if (purchase == null) {
			owner.manager.sendFailInCurrentJob(
					payloadObject.nhnOrderId,
					new BillingError(3, 1, "purchase info null"));
			return;
		}

		ConfirmInfoGoogle purchaseTask = new ConfirmInfoGoogle(payloadObject.confirmUrl, payloadObject.nhnOrderId,
				payloadObject.userId, purchase.getSignedData(), purchase.getSignature(),
				PaymentGateway.GOOGLE, "3",
				purchase.getProductId(), purchase.getPurchaseToken(),
				payloadObject.consumable);

		// Saved before verification so that recoverFailedPurchases can find the step-3 record and
		// restart verification if this run is interrupted.
		owner.saveToDb(new PurchaseDbData(purchaseTask, 3, System.currentTimeMillis()));

		VerifyTask task = new VerifyTask(purchaseTask);
		task.execute(new Void[] {});
	}

	void handleFailure(BillingResult result, DeveloperPayload payloadObject) {
		int responseResultCode = result.getResponseCode();
		String errorMessage = result.getMessage();
		// Response code 1 becomes result code 2 and every other failure becomes 1; for example, 7
		// gives 1.
		int resultCode = responseResultCode == 1 ? 2 : 1;

		owner.manager.sendFailInCurrentJob(payloadObject.nhnOrderId,
				new BillingError(3, resultCode, errorMessage));

		// item already owned: restore it so it can be confirmed
		if (responseResultCode == 7
				&& payloadObject.consumable) {
			// Runs on a new RestoreThread limited to this handler's product id.
			owner.restoreByProductId(productId);
		}
	}
}
