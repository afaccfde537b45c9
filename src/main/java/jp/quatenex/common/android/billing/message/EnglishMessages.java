/*
 * Supplies the English user-facing text for each billing error code, plus progress and success
 * text, as one BillingService implementation. Many codes share wording: each errorMessage override
 * either returns its own literal or delegates to one of five public helpers at the end of the
 * class. Changing a helper therefore changes every code routed to it. MessageFactory returns an
 * instance of this class for null and for any language it has no case for, and MessageResolver
 * calls the override that matches a numeric code.
 */
package jp.quatenex.common.android.billing.message;

class EnglishMessages implements BillingService {

    @Override
    public String purchasingText() {
        return "Purchasing\u2026";
    }

    @Override
    public String purchaseCompleteText() {
        return "Purchase Successful!";
    }

    /**
     * Codes 101, 122, 199, 201 and 299 all return the generic error text, so the user sees the
     * same message for each of them.
     */
    @Override
    public String errorMessage101() {
        return genericErrorText();
    }

    @Override
    public String errorMessage102() {
        return "You can only purchase one item at a time.";
    }

    @Override
    public String errorMessage121() {
        return "An error occurred with the Android Market app. Please check the app and try again.";
    }

    @Override
    public String errorMessage122() {
        return genericErrorText();
    }

    @Override
    public String errorMessage199() {
        return genericErrorText();
    }

    @Override
    public String errorMessage201() {
        return genericErrorText();
    }

    @Override
    public String errorMessage291() {
        return connectionErrorText();
    }

    @Override
    public String errorMessage292() {
        return "Server Error. Please wait a moment and try again.";
    }

    @Override
    public String errorMessage293() {
        return "Please login to make a purchase.";
    }

    @Override
    public String errorMessage299() {
        return genericErrorText();
    }

    /**
     * 301 and 442 both use the payment-failed text, and 302 and 443 both use the cancelled text.
     */
    @Override
    public String errorMessage301() {
        return paymentFailedText();
    }

    @Override
    public String errorMessage302() {
        return cancelledText();
    }


    /**
     * 399, 401, 492, 493 and 499 all return the incomplete-purchase text, which asks the user to
     * check their purchase history.
     */
    @Override
    public String errorMessage399() {
        return incompleteText();
    }

    @Override
    public String errorMessage401() {
        return incompleteText();
    }

    @Override
    public String errorMessage442() {
        return paymentFailedText();
    }

    @Override
    public String errorMessage443() {
        return cancelledText();
    }

    /**
     * The \r\n splits the message into two lines when a caller displays it unchanged.
     */
    @Override
    public String errorMessage491() {
        return "Please check your internet connection.\r\nIf you see an item you don't remember purchasing, please contact us through the help page.";
    }

    @Override
    public String errorMessage492() {
        return incompleteText();
    }

    @Override
    public String errorMessage493() {
        return incompleteText();
    }

    @Override
    public String errorMessage499() {
        return incompleteText();
    }

    /**
     * Returns an empty string, the same value MessageResolver gives for codes it has no case for,
     * so the text alone cannot tell 599 apart from an unmapped code.
     */
    @Override
    public String errorMessage599() {
        return "";
    }

    /**
     * These helpers are not overrides; the errorMessage methods above delegate to them to keep
     * shared wording in one place.
     */
    public String connectionErrorText() {
        return "Connection Error. Please make sure that you have network connectivity and try again.";
    }

    public String genericErrorText() {
        return "An error has occurred. Please wait a moment and try again.";
    }

    public String incompleteText() {
        return "Your purchase wasn't completed successfully. Please check your purchase history.\r\nIf you see an item you don't recognize, please contact the help page.";
    }

    public String paymentFailedText() {
        return "Sorry, the payment couldn't be processed. Please try again.";
    }

    public String cancelledText() {
        return "Your purchase has been cancelled.";
    }
}
