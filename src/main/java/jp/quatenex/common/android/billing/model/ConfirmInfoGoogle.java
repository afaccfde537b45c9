/*
 * Extends ConfirmInfo with the store's purchase identity: product id, purchase token and whether
 * the item is consumable. The first seven constructor arguments pass straight to the ConfirmInfo
 * constructor, and the last three fill this class's own fields. PurchaseDbData wraps an instance
 * together with a step and a time.
 */
package jp.quatenex.common.android.billing.model;

import jp.quatenex.common.android.billing.PaymentGateway;
import jp.quatenex.common.android.billing.confirm.ConfirmInfo;

public class ConfirmInfoGoogle extends ConfirmInfo {
	public String productId;
	public String purchaseToken;
	public boolean consumable;
	/**
	 * The constructor never sets this field, so each new instance starts out false until a caller
	 * assigns it.
	 */
	public boolean verified = false;
	
	public ConfirmInfoGoogle(String url, String nhnOrderId, String userId, 
			String signedData, String signature, PaymentGateway pg, String iabVer, 
			String productId, String purchaseToken, boolean consumable) {
		super(url, nhnOrderId, userId, signedData, signature, pg, iabVer);
		this.productId = productId;
		this.purchaseToken = purchaseToken;
		this.consumable = consumable;
	}
	@Override
	public String toString() {
		// Prints every field except verified, including the inherited ones.
		return "ConfirmInfoGoogleV3 [productId=" + productId + ", purchaseToken=" + purchaseToken
				+ ", consumable=" + consumable + ", url=" + url
				+ ", nhnOrderId=" + nhnOrderId + ", userId=" + userId
				+ ", signedData=" + signedData + ", signature=" + signature
				+ ", pg=" + pg + ", iabVersion=" + iabVersion + "]";
	}
	

}
