/*
 * Mutable record of one failed purchase. Its public fields hold the order, receipt, status and
 * confirmation details, and an optional name-to-value extras map holds data that has no dedicated
 * field.
 */
package jp.quatenex.common.android.billing.report;

import java.util.HashMap;
import java.util.Map;

/**
 * 購入失敗の情報を保持するクラス。
 */
public class PurchaseFailInfo {

	public String userHash;

	public String orderId;

	public String receipt;

	public String productId;

	public long issueTime;

	public String statusCode;

	public String statusMsg;

	public String confirmUrl;

	public String pgCode;

	public String iabVersion;

	/**
	 * Stays null until the first putExtra, so readers must handle null; toString then prints
	 * "null".
	 */
	public Map<String, String> extras = null;

	/**
	 * extraの追加。
	 */
	public void putExtra(String name, String value) {
		if (extras == null) {
			extras = new HashMap<String, String>();
		}
		// Putting the same name again replaces its earlier value.
		extras.put(name, value);
	}

	@Override
	public String toString() {
		return "PurchaseFailInfo ["
				+ "userHash=" + userHash
				+ ", orderId=" + orderId
				+ ", receipt=" + receipt
				+ ", productId=" + productId
				+ ", issueTime=" + issueTime
				+ ", statusCode=" + statusCode
				+ ", statusMsg=" + statusMsg
				+ ", confirmUrl=" + confirmUrl
				+ ", pgCode=" + pgCode
				+ ", iabVersion=" + iabVersion
				+ ", extras=" + extras
				+ "]";
	}
}
