/*
 * Holds the purchase details that PayloadHelper.parsePayload reads back from a JSON developer
 * payload.
 */
package jp.quatenex.common.android.billing.model;

public class DeveloperPayload {
	public String userId;
	public String nhnOrderId;
	public String confirmUrl;
	public String iabVersion;
	public boolean consumable;
	
	/**
	 * These defaults remain for any field that parsePayload does not reach: empty strings,
	 * iabVersion "3" and consumable true.
	 */
	public DeveloperPayload() {
		userId = "";
		nhnOrderId = "";
		confirmUrl = "";
		iabVersion = String.valueOf(3);
		consumable = true;
	}

	@Override
	public String toString() {
		return "DeveloperPayload [userId=" + userId + ", nhnOrderId="
				+ nhnOrderId + ", confirmUrl=" + confirmUrl + ", iabVersion="
				+ iabVersion + ", consumable=" + consumable + "]";
	}
	
}
