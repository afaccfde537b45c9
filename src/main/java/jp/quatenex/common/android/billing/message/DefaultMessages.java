/*
 * Supplies fixed Traditional Chinese strings for BillingService's progress texts and numbered
 * error messages. Each getter returns either a literal or the result of one of five shared helper
 * methods.
 */
package jp.quatenex.common.android.billing.message;

/**
 * Traditional Chinese texts, chosen by MessageFactory for Language.zh_TW. Several getters share one
 * helper below, so editing a helper changes every message that delegates to it.
 */
class DefaultMessages implements BillingService {

	@Override
	public String purchasingText() {
		return "結帳中…";
	}

	@Override
	public String purchaseCompleteText() {
		return "結帳成功";
	}

	@Override
	public String errorMessage101() {
		// Codes 101, 122, 199, 201 and 299 all return this same generic error text.
		return getDefaultError();
	}

	@Override
	public String errorMessage102() {
		return "您一次僅能購買一項商品";
	}

	@Override
	public String errorMessage121() {
		return "Market應用程式無法正常執行。請確認該應用程式是否正常。";
	}

	@Override
	public String errorMessage122() {
		return getDefaultError();
	}

	@Override
	public String errorMessage199() {
		return getDefaultError();
	}

	@Override
	public String errorMessage201() {
		return getDefaultError();
	}

	@Override
	public String errorMessage291() {
		// This is the only code that uses the connection-error helper.
		return getDefaultConnectionError();
	}

	@Override
	public String errorMessage292() {
		return "伺服器發生問題，請稍後再試一次。";
	}

	@Override
	public String errorMessage293() {
		return "如需購買，請先登入。";
	}

	@Override
	public String errorMessage299() {
		return getDefaultError();
	}

	@Override
	public String errorMessage301() {
		// Codes 301 and 442 share this text, and codes 302 and 443 both return getCancelledText.
		return getSettleUnavailableText();
	}

	@Override
	public String errorMessage302() {
		return getCancelledText();
	}

	@Override
	public String errorMessage399() {
		// Codes 399, 401, 492, 493 and 499 all return this settlement-incomplete text.
		return getSettlementIncompleteText();
	}

	@Override
	public String errorMessage401() {
		return getSettlementIncompleteText();
	}

	@Override
	public String errorMessage442() {
		return getSettleUnavailableText();
	}

	@Override
	public String errorMessage443() {
		return getCancelledText();
	}

	@Override
	public String errorMessage491() {
		// The two lines are joined with CRLF, the same way as in getSettlementIncompleteText.
		return "請確認網路的連線狀況\r\n" +
				"若訂單記錄內有您未曾購買的商品，請與我們聯絡。";
	}

	@Override
	public String errorMessage492() {
		return getSettlementIncompleteText();
	}

	@Override
	public String errorMessage493() {
		return getSettlementIncompleteText();
	}

	@Override
	public String errorMessage499() {
		return getSettlementIncompleteText();
	}

	@Override
	public String errorMessage599() {
		// Code 599 returns an empty string instead of delegating, so callers receive no text for
		// it.
		return "";
	}

	// Default/Common error string

	public String getDefaultConnectionError() {
		return "無法連接至伺服器，請確認網路連線狀況。";
	}

	public String getDefaultError() {
		return "發生錯誤。請再試一次。";
	}

	public String getSettlementIncompleteText() {
		return "結帳手續未能正常結束，請確認您的訂單記錄。\r\n若這不是您購買的商品，請與我們聯絡。";
	}

	public String getSettleUnavailableText() {
		return "目前無法結帳，請稍後再試。";
	}

	public String getCancelledText() {
		return "您的訂單已取消完畢";
	}
}
