/*
 * Carries a purchase outcome to BillingListener.onResult: the success flag, the caller's
 * returnParam passed back unchanged, and the BillingError when the purchase failed.
 */
package jp.quatenex.common.android.billing;

public class BillingResult {
	public boolean result;
	public String returnParam;
	public BillingError error;
	
	public BillingResult(boolean result, String returnParam, BillingError error) {
		this.result = result;
		this.returnParam = returnParam;
		this.error = error;
	}
	
	public String toString() {
		return "BillingResult [result=" + result + ", returnParam=" + returnParam + ", error=" + error + "]";
	}	
}
