/*
 * Dialog button listener that reports a button press back to the page by passing its fixed index
 * string to the bridge's callback. The call is skipped when no callback name was given.
 */
package com.linecorp.ads.sdk.android;

import android.content.DialogInterface;

class AlertClickListener implements DialogInterface.OnClickListener {
	/**
	 * AlertクリックListener
	 * @param jsBridge 親のJsBridge
	 * @param callbackMethod コールバックメソッド
	 * @param index インデックス
	 */
	AlertClickListener(final JsBridge jsBridge, final String callbackMethod,
			final String index) {
		this.jsBridge = jsBridge;
		this.callbackMethod = callbackMethod;
		this.index = index;
	}

	final JsBridge jsBridge;
	final String callbackMethod;
	final String index;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog's which argument is not used; the index given at construction is what
		// identifies the button.
		if (!Utils.isEmpty(this.callbackMethod)) {
			jsBridge.callback(this.callbackMethod, this.index);
		}
	}
}
