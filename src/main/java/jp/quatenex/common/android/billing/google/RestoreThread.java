/*
 * Background thread that asks the plugin for the purchases the store still reports and resubmits
 * each eligible one for verification. For each purchase it parses the developer payload, rebuilds
 * the confirm info, saves a step-3 record and posts it through the plugin, which is the same path
 * a fresh purchase follows after the store returns. A failed query or an empty list ends the
 * thread without doing anything.
 */
package jp.quatenex.common.android.billing.google;

import java.util.ArrayList;

import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.iab.Purchase;
import jp.quatenex.common.android.billing.iab.PurchaseResult;
import jp.quatenex.common.android.billing.model.ConfirmInfoGoogle;
import jp.quatenex.common.android.billing.model.DeveloperPayload;
import jp.quatenex.common.android.billing.model.PurchaseDbData;
import jp.quatenex.common.android.billing.payload.PayloadHelper;
import jp.quatenex.common.android.billing.util.StringUtil;

class RestoreThread extends Thread {
	final GoogleBillingPlugin owner;

	/**
	 * When true, non-consumable purchases are skipped.
	 */
	public boolean restoreAll = false;

	/**
	 * An empty value means every product qualifies; otherwise only the purchase with this exact
	 * product id is restored.
	 */
	public String productId = "";

	RestoreThread(GoogleBillingPlugin owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		GoogleBillingPlugin.logger.debug("RestoreThread start");
		PurchaseResult result = owner.getPurchases();
		if (result == null || !result.isSuccess()) {
			GoogleBillingPlugin.logger.debug("restoreConsumableItem result fail");
			return;
		}

		ArrayList<Purchase> purchaseList = (ArrayList<Purchase>) result.getPurchases();
		if (purchaseList == null || purchaseList.size() == 0) {
			GoogleBillingPlugin.logger.debug("restoreConsumableItem list 0");
			return;
		}

		for (Purchase purchase : purchaseList) {
			restorePurchase(purchase);
		}
	}

	public void restorePurchase(Purchase purchase) {
		DeveloperPayload payload = PayloadHelper.parsePayload(purchase.getDeveloperPayload());
		GoogleBillingPlugin.logger.debug(payload.toString());
		// Payloads tagged with version "2" are skipped; the payloads this plugin builds carry "3".
		if (payload.iabVersion.equals(String.valueOf(2))) {
			return;
		}
		// infinite item을 구매 복원 대상으로.
		if (restoreAll && !payload.consumable)
			return;

		// For example, restoreByProductId("gem") restores only "gem", whereas restorePurchases
		// leaves productId empty and restores every eligible product.
		if (StringUtil.isEmpty(productId)
				|| productId.equals(purchase.getProductId())) {
			GoogleBillingPlugin.logger.debug("restoreConsumableItem " + purchase.getProductId());
			ConfirmInfoGoogle purchaseTask = new ConfirmInfoGoogle(
					payload.confirmUrl, payload.nhnOrderId, payload.userId,
					purchase.getSignedData(), purchase.getSignature(),
					PaymentGateway.GOOGLE, String.valueOf(3),
					purchase.getProductId(), purchase.getPurchaseToken(),
					payload.consumable);
			// The step-3 record comes first, so recovery can restart verification if the posted
			// task never completes.
			owner.saveToDb(new PurchaseDbData(purchaseTask, 3,
					System.currentTimeMillis()));
			owner.postPurchaseTask(purchaseTask);
		}
	}
}
