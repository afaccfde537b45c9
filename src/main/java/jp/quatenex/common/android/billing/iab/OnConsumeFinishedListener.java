package jp.quatenex.common.android.billing.iab;

/**
 * Callback that notifies when a consumption operation finishes.
 */
public interface OnConsumeFinishedListener {
	/**
	 * Called to notify that an in-app purchase has been consumed. 
	 * @param purchase The purchase that was (or was to be) consumed.
	 * @param result 消費の結果
	 */
	public void onConsumeFinished(ConsumeRequest purchase, BillingResult result);
}
