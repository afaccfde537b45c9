/*
 * Parses the billing service's signed purchase JSON once, in the constructor, and keeps the raw
 * data and signature beside the product id, token and developer payload read from it. A string
 * that is not a JSON object makes the constructor throw JSONException.
 */
package jp.quatenex.common.android.billing.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An in-app purchase as the billing service returns it: the signed purchase data (JSON) and its
 * signature.
 */
public class Purchase {
	private final String signedData;
	private final String signature;
	private final String productId;
	private final String purchaseToken;
	private final String developerPayload;

	public Purchase(String signedData, String signature) throws JSONException {
		JSONObject json = new JSONObject(signedData);
		this.signedData = signedData;
		this.signature = signature;
		// optString returns an empty string, not null, for an absent key, so these three fields
		// are never null.
		this.productId = json.optString("productId");
		this.purchaseToken = json.optString("purchaseToken");
		this.developerPayload = json.optString("developerPayload");
	}

	public String getSignedData() {
		return signedData;
	}

	public String getSignature() {
		return signature;
	}

	public String getProductId() {
		return productId;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase [productId=" + productId + ", purchaseToken=" + purchaseToken + ", signedData=" + signedData + "]";
	}
}
