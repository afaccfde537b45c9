package jp.quatenex.common.android.billing.iab;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated BillingResult.
 */
public class IabException extends Exception {
    /**
     * Holds the response code and message; the exception's own message is taken from this result.
     */
    BillingResult result;

    public IabException(BillingResult r) {
        this(r, (Exception)null);
    }
    public IabException(int response, String message) {
        this(new BillingResult(response, message));
    }

    /**
     * r must not be null, because its message is read before it is stored.
     */
    public IabException(BillingResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }

    /** Returns the BillingResult  */
    public BillingResult getResult() { return result; }
}
