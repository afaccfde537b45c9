package jp.quatenex.common.android.billing.message;

/**
 * Simplified Chinese texts, chosen by MessageFactory for Language.zh_CN. Codes map onto helpers as
 * in EnglishMessages.
 */
class SimplifiedChineseMessages implements BillingService {

    @Override
    public String purchasingText() {
        return "\u4ea4\u6613\u4e2d\u2026";
    }

    @Override
    public String purchaseCompleteText() {
        return "\u4ea4\u6613\u6210\u529f";
    }

    @Override
    public String errorMessage101() {
        return genericErrorText();
    }

    @Override
    public String errorMessage102() {
        return "\u6bcf\u6b21\u53ea\u80fd\u8d2d\u4e70\u4e00\u79cd\u5546\u54c1\u3002";
    }

    @Override
    public String errorMessage121() {
        // This text and the 102, 292, 293 and 491 texts are the only per-code ones.
        return "Android\u5e02\u573a\u5e94\u7528\u65e0\u6cd5\u6b63\u5e38\u8fd0\u884c\u3002\u8bf7\u68c0\u67e5\u5e94\u7528\u3002";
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
        return "\u670d\u52a1\u5668\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002";
    }

    @Override
    public String errorMessage293() {
        return "\u8d2d\u4e70\u5546\u54c1\u9700\u8981\u767b\u9646\u3002";
    }

    @Override
    public String errorMessage299() {
        return genericErrorText();
    }

    @Override
    public String errorMessage301() {
        return paymentFailedText();
    }

    @Override
    public String errorMessage302() {
        return cancelledText();
    }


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
        return "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u3002\r\n\u4ea4\u6613\u8bb0\u5f55\u4e2d\u82e5\u51fa\u73b0\u60a8\u672a\u66fe\u8d2d\u4e70\u8fc7\u7684\u5546\u54c1\uff0c\u8bf7\u67e5\u8be2\u5e2e\u52a9\u3002";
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

    @Override
    public String errorMessage599() {
        // Empty text, the same as MessageResolver returns for unmapped codes.
        return "";
    }

    /**
     * Backs 291 only.
     */
    public String connectionErrorText() {
        return "\u65e0\u6cd5\u8fde\u63a5\u7f51\u7edc\u3002\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u3002";
    }

    /**
     * Backs 101, 122, 199, 201 and 299, and also 202 through MessageResolver.
     */
    public String genericErrorText() {
        return "\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5\u3002";
    }

    /**
     * Backs 399, 401, 492, 493 and 499, and 402 through MessageResolver. It contains a \r\n break.
     */
    public String incompleteText() {
        return "\u4ea4\u6613\u672a\u5b8c\u6210\uff0c\u8bf7\u786e\u8ba4\u4ea4\u6613\u8bb0\u5f55\u3002\r\n\u82e5\u51fa\u73b0\u60a8\u672a\u66fe\u8d2d\u4e70\u8fc7\u7684\u5546\u54c1\uff0c\u8bf7\u67e5\u8be2\u5e2e\u52a9\u3002";
    }

    /**
     * Backs 301 and 442.
     */
    public String paymentFailedText() {
        return "\u672a\u5b8c\u6210\u7ed3\u7b97\uff0c\u8bf7\u91cd\u8bd5\u3002";
    }

    /**
     * Backs 302 and 443.
     */
    public String cancelledText() {
        return "\u6210\u529f\u53d6\u6d88\u8d2d\u4e70\u3002";
    }
}
