package jp.quatenex.common.android.billing.message;

/**
 * Default billing messages. Several getters share one helper below, so editing a helper changes
 * every message that delegates to it.
 */
class DefaultMessages implements BillingService {

	@Override
	public String getProcessingMessage() {
		return "結帳中…";
	}

	@Override
	public String getSuccessMessage() {
		return "結帳成功";
	}

	@Override
	public String getErrorMessage() {
		return getDefaultError();
	}

	@Override
	public String getOneItemOnlyMessage() {
		return "您一次僅能購買一項商品";
	}

	@Override
	public String getMarketErrorMessage() {
		return "Market應用程式無法正常執行。請確認該應用程式是否正常。";
	}

	@Override
	public String getPurchaseErrorMessage() {
		return getDefaultError();
	}

	@Override
	public String getConfirmErrorMessage() {
		return getDefaultError();
	}

	@Override
	public String getReserveErrorMessage() {
		return getDefaultError();
	}

	@Override
	public String getConnectionErrorMessage() {
		return getDefaultConnectionError();
	}

	@Override
	public String getServerErrorMessage() {
		return "伺服器發生問題，請稍後再試一次。";
	}

	@Override
	public String getLoginRequiredMessage() {
		return "如需購買，請先登入。";
	}

	@Override
	public String getRestoreErrorMessage() {
		return getDefaultError();
	}

	@Override
	public String getSettleUnavailableMessage() {
		return getSettleUnavailableText();
	}

	@Override
	public String getCancelledOrderMessage() {
		return getCancelledText();
	}

	@Override
	public String getSettlementPendingMessage() {
		return getSettlementIncompleteText();
	}

	@Override
	public String getSettlementFailedMessage() {
		return getSettlementIncompleteText();
	}

	@Override
	public String getSettleFailureMessage() {
		return getSettleUnavailableText();
	}

	@Override
	public String getCancelledStatusMessage() {
		return getCancelledText();
	}

	@Override
	public String getNetworkCheckMessage() {
		// Uses a CRLF line break, the same as the settlement-incomplete text.
		return "請確認網路的連線狀況\r\n" +
				"若訂單記錄內有您未曾購買的商品，請與我們聯絡。";
	}

	@Override
	public String getSettlementTimeoutMessage() {
		return getSettlementIncompleteText();
	}

	@Override
	public String getSettlementCancelMessage() {
		return getSettlementIncompleteText();
	}

	@Override
	public String getSettlementRejectedMessage() {
		return getSettlementIncompleteText();
	}

	@Override
	public String getEmptyMessage() {
		// Returns an empty string rather than null.
		return "";
	}

	// Default/Common error string

	public String getDefaultConnectionError() {
		return "無法連接至伺服器，請確認網路連線狀況。";
	}

	/**
	 * Shared by the error, purchase, confirm, reserve and restore messages.
	 */
	public String getDefaultError() {
		return "發生錯誤。請再試一次。";
	}

	/**
	 * Shared by the pending, failed, timeout, cancel and rejected settlement messages.
	 */
	public String getSettlementIncompleteText() {
		return "結帳手續未能正常結束，請確認您的訂單記錄。\r\n若這不是您購買的商品，請與我們聯絡。";
	}

	/**
	 * Shared by the settle-unavailable and settle-failure messages.
	 */
	public String getSettleUnavailableText() {
		return "目前無法結帳，請稍後再試。";
	}

	/**
	 * Shared by the cancelled-order and cancelled-status messages.
	 */
	public String getCancelledText() {
		return "您的訂單已取消完畢";
	}
}
