/*
 * Holds the message set that MessageFactory returns for Language.ja, implementing BillingService
 * with the same routing as EnglishMessages. The text is stored as Unicode escape sequences, so
 * edits must keep the escapes valid. A few codes (102, 121, 292, 293, 491) have their own literal.
 * The other codes delegate to five public helpers at the end of the class, so a helper edit
 * reaches every code that points to it. MessageResolver is the caller that maps numeric codes onto
 * these methods.
 */
package jp.quatenex.common.android.billing.message;

class JapaneseMessages implements BillingService {

    @Override
    public String purchasingText() {
        return "\u8cfc\u5165\u4e2d\u2026";
    }

    @Override
    public String purchaseCompleteText() {
        return "\u8cfc\u5165\u3057\u307e\u3057\u305f\u3002";
    }

    /**
     * 101, 122, 199, 201 and 299 share the generic error text; 201 also serves code 202 through
     * MessageResolver.
     */
    @Override
    public String errorMessage101() {
        return genericErrorText();
    }

    @Override
    public String errorMessage102() {
        return "\u4e00\u5ea6\u306b\u8cfc\u5165\u3067\u304d\u308b\u5546\u54c1\u306f1\u3064\u3060\u3051\u3067\u3059\u3002";
    }

    @Override
    public String errorMessage121() {
        return "Android\u30de\u30fc\u30b1\u30c3\u30c8\u30a2\u30d7\u30ea\u304c\u6b63\u5e38\u306b\u5b9f\u884c\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u30a2\u30d7\u30ea\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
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
     * 291 is the only code here that uses the connection-error helper.
     */
    @Override
    public String errorMessage291() {
        return connectionErrorText();
    }

    @Override
    public String errorMessage292() {
        return "\u30b5\u30fc\u30d0\u30fc\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u3057\u3070\u3089\u304f\u3057\u3066\u304b\u3089\u3082\u3046\u4e00\u5ea6\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002";
    }

    @Override
    public String errorMessage293() {
        return "\u8cfc\u5165\u3059\u308b\u305f\u3081\u306b\u306f\u30ed\u30b0\u30a4\u30f3\u304c\u5fc5\u8981\u3067\u3059\u3002";
    }

    @Override
    public String errorMessage299() {
        return genericErrorText();
    }

    /**
     * Payment-failed text covers 301 and 442, and cancelled text covers 302 and 443, mirroring the
     * other message sets.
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
     * 399, 401, 492, 493 and 499 all return the incomplete-purchase text; 401 also stands in for
     * 402 via MessageResolver.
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
        // Contains \r\n, so the message splits into two lines when shown as-is.
        return "\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u63a5\u7d9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002\r\n\u8cfc\u5165\u5c65\u6b74\u306b\u899a\u3048\u306e\u306a\u3044\u5546\u54c1\u304c\u3042\u308b\u5834\u5408\u3001\u30d8\u30eb\u30d7\u3088\u308a\u304a\u554f\u3044\u5408\u308f\u305b\u4e0b\u3055\u3044\u3002";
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
     * Empty text, matching the value MessageResolver returns for codes without a case.
     */
    @Override
    public String errorMessage599() {
        return "";
    }

    /**
     * Shared helpers; they are public but not overrides, and the errorMessage methods above route
     * to them.
     */
    public String connectionErrorText() {
        return "\u30b5\u30fc\u30d0\u30fc\u3078\u63a5\u7d9a\u304c\u51fa\u6765\u307e\u305b\u3093\u3002\u30a4\u30f3\u30bf\u30fc\u30cd\u30c3\u30c8\u63a5\u7d9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
    }

    public String genericErrorText() {
        return "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u3082\u3046\u4e00\u5ea6\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002";
    }

    public String incompleteText() {
        return "\u8cfc\u5165\u304c\u6b63\u5e38\u306b\u5b8c\u4e86\u3057\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u8cfc\u5165\u5c65\u6b74\u3092\u3054\u78ba\u8a8d\u304f\u3060\u3055\u3044\u3002\r\n\u899a\u3048\u306e\u306a\u3044\u5546\u54c1\u304c\u3042\u308b\u5834\u5408\u3001\u30d8\u30eb\u30d7\u3088\u308a\u304a\u554f\u3044\u5408\u308f\u305b\u4e0b\u3055\u3044\u3002";
    }

    public String paymentFailedText() {
        return "\u6c7a\u6e08\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3082\u3046\u4e00\u5ea6\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002";
    }

    public String cancelledText() {
        return "\u8cfc\u5165\u304c\u30ad\u30e3\u30f3\u30bb\u30eb\u3055\u308c\u307e\u3057\u305f\u3002";
    }
}
