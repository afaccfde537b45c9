package jp.quatenex.common.android.billing.message;

/**
 * One language's billing texts: the progress and success texts and one message per error code,
 * looked up by MessageResolver.
 */
public interface BillingService {

    String purchasingText();

    String purchaseCompleteText();

    String errorMessage101();

    String errorMessage102();

    String errorMessage121();

    String errorMessage122();

    String errorMessage199();

    String errorMessage201();

    String errorMessage291();

    String errorMessage292();

    String errorMessage293();

    String errorMessage299();

    String errorMessage301();

    String errorMessage302();

    String errorMessage399();

    String errorMessage401();

    String errorMessage442();

    String errorMessage443();

    String errorMessage491();

    String errorMessage492();

    String errorMessage493();

    String errorMessage499();

    String errorMessage599();
}
