/*
 * Holds the message set MessageFactory returns for Language.ko, implementing BillingService with
 * the same code-to-text routing as the other sets. All non-ASCII text is written as Unicode
 * escapes. Only 102, 121, 292, 293 and 491 carry their own literal. Every other error code
 * delegates to one of the five shared helpers at the bottom of the class, so editing a helper
 * changes several codes at once. MessageResolver selects which errorMessage method runs for a
 * given numeric code.
 */
package jp.quatenex.common.android.billing.message;

class KoreanMessages implements BillingService {

    @Override
    public String purchasingText() {
        return "\uacb0\uc81c\uc911\u2026";
    }

    @Override
    public String purchaseCompleteText() {
        return "\uacb0\uc81c\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
    }

    /**
     * Generic error text, also used by 122, 199, 201 and 299.
     */
    @Override
    public String errorMessage101() {
        return genericErrorText();
    }

    @Override
    public String errorMessage102() {
        return "\uc0c1\ud488\uad6c\uc785\uc740 1\ud68c\uc5d0 1\uac1c \uc0c1\ud488\ub9cc \uad6c\uc785\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
    }

    @Override
    public String errorMessage121() {
        return "\uc548\ub4dc\ub85c\uc774\ub4dc \ub9c8\ucf13 \uc571\uc774 \uc815\uc0c1\uc801\uc73c\ub85c \uc2e4\ud589\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ub9c8\ucf13 \uc571\uc744 \ud655\uc778\ud574 \uc8fc\uc2ed\uc2dc\uc694.";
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

    /**
     * Routed to the connection-error helper; no other code in this class uses it.
     */
    @Override
    public String errorMessage291() {
        return connectionErrorText();
    }

    @Override
    public String errorMessage292() {
        return "\uc11c\ubc84\uc5f0\uacb0\uc744 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc \ud6c4\uc5d0 \ub2e4\uc2dc \uc5f0\uacb0\ud574 \uc8fc\uc138\uc694.";
    }

    @Override
    public String errorMessage293() {
        return "\uad6c\uc785\ud558\uc2dc\ub824\uba74 \ub85c\uadf8\uc778 \ud558\uc154\uc57c \ud569\ub2c8\ub2e4.";
    }

    @Override
    public String errorMessage299() {
        return genericErrorText();
    }

    /**
     * 301 and 442 both return the payment-failed text, and 302 and 443 both return the cancelled
     * text.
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
     * The incomplete-purchase text is shared by 399, 401, 492, 493 and 499.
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

    @Override
    public String errorMessage491() {
        // The embedded \r\n breaks this message into two lines when displayed verbatim.
        return "\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc2ed\uc2dc\uc624.\r\n\uacb0\uc81c\ub0b4\uc5ed\uc5d0 \ubb38\uc758\uac00 \uc788\uc73c\uc2dc\uba74, \uace0\uac1d\uc13c\ud130\ub85c \uc5f0\ub77d\ud574\uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4.";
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
     * Returns an empty string, the same as MessageResolver's result for an unmapped code.
     */
    @Override
    public String errorMessage599() {
        return "";
    }

    /**
     * Helpers shared by the overrides above; they are public but not part of the overridden set.
     */
    public String connectionErrorText() {
        return "\uc11c\ubc84\uc5d0 \uc811\uc18d\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc744 \ud655\uc778\ud574 \uc8fc\uc2ed\uc2dc\uc624.";
    }

    public String genericErrorText() {
        return "\uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \ud574 \uc8fc\uc138\uc694.";
    }

    public String incompleteText() {
        return "\uacb0\uc81c\uac00 \uc815\uc0c1\ucc98\ub9ac \ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \uacb0\uc81c \ub0b4\uc5ed\uc744 \ud655\uc778\ud574\uc8fc\uc138\uc694.\r\n\ubb38\uc758\ud560 \uc0ac\ud56d\uc774 \uc788\uc73c\uc2dc\uba74, \uace0\uac1d\uc13c\ud130\ub85c \uc5f0\ub77d\ud574\uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4.";
    }

    public String paymentFailedText() {
        return "\uacb0\uc81c\uac00 \ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. \ucc98\uc74c\ubd80\ud130 \ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc138\uc694.";
    }

    public String cancelledText() {
        return "\uacb0\uc81c\uac00 \ucde8\uc18c\ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
    }
}
