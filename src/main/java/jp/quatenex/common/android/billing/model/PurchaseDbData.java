/*
 * Pairs a ConfirmInfoGoogle with an integer purchase step and a long purchase time. The
 * constructor stores all three as given, without checks.
 */
package jp.quatenex.common.android.billing.model;

public class PurchaseDbData {
	public int purchaseStep;
	public ConfirmInfoGoogle confirmInfo;
	public long purchaseTime;
	public PurchaseDbData(ConfirmInfoGoogle ci, int purchaseStep, long time) {
		confirmInfo = ci;
		this.purchaseStep = purchaseStep;
		purchaseTime = time;
	}
	@Override
	public String toString() {
		return "PurchaseDbData [ci=" + confirmInfo
				+ ", purchaseStep=" + purchaseStep + ", time=" + purchaseTime
				+ "]";
	}
	
}
