package jp.quatenex.common.android.billing;

import jp.quatenex.common.android.billing.core.BillingPlugin;

/**
 * Payment gateway. Each plugin registers itself on its gateway in initialize(); toString() is the
 * pgCode sent to the server.
 */
public enum PaymentGateway {
	DEFAULT,
	GOOGLE,
	ALIPAY;

	private BillingPlugin plugin = null;

	public BillingPlugin getPlugin() {
		return plugin;
	}

	public void setPlugin(BillingPlugin plugin) {
		this.plugin = plugin;
	}
}
