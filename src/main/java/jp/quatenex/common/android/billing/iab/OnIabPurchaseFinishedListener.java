/*
 * Receives each purchase-flow outcome from IabHelper; the purchase is null unless parsing
 * succeeded.
 */
package jp.quatenex.common.android.billing.iab;

public interface OnIabPurchaseFinishedListener {
    public void onIabPurchaseFinished(BillingResult result, Purchase info);
}
