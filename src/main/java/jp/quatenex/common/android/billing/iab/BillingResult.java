package jp.quatenex.common.android.billing.iab;

/**
 * Result of an in-app billing operation: a response code, 0 for success, and a message. Without a
 * message the code's description from IabHelper is used.
 */
public class BillingResult {
	private int responseCode;
	private String message;

	public BillingResult(int responseCode) {
		this(responseCode, null);
	}

	public BillingResult(int responseCode, String message) {
		setResult(responseCode, message);
	}

	public void setResult(int responseCode, String message) {
		this.responseCode = responseCode;
		this.message = message != null ? message : IabHelper.getResponseDescription(responseCode);
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		setResult(responseCode, null);
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return responseCode == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult [responseCode=" + responseCode + ", message=" + message + "]";
	}
}
