package jp.quatenex.common.android.billing.iab;

import java.util.List;

/**
 * Callback that notifies when a multi-item consumption operation finishes.
 */
public interface OnConsumeMultiFinishedListener {
	/**
	 * Called to notify that an in-app purchase has been consumed. 
	 * @param purchases The purchases that was (or was to be) consumed.
	 * @param results The results of each consumption operation, corresponding
	 *     to each entry in purchases.
	 */
	public void onConsumeMultiFinished(List<ConsumeRequest> purchases, List<BillingResult> results);
}
