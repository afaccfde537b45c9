package jp.quatenex.common.android.billing.iab;

/**
 * A purchase to consume: its product id (sku) and purchase token.
 */
public class ConsumeRequest {
	public final String productId;
	private final String token;

	public ConsumeRequest(String productId, String token) {
		this.productId = productId;
		this.token = token;
	}

	public String getSku() {
		return productId;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "ConsumeRequest [productId=" + productId + ", token=" + token + "]";
	}
}
