/*
 * Runnable that delivers one callback to the page by loading a javascript: URL into the bridge's
 * WebView. JsBridge.callback posts it to the activity's UI thread.
 */
package com.linecorp.ads.sdk.android;

class CallbackRunnable implements Runnable {
	/**
	 * Run Callback
	 * @param jsBridge	親のJsBridge
	 * @param callback	コールバックメソッド
	 * @param result	リザルト
	 */
	CallbackRunnable(final JsBridge jsBridge, final String callback, final String result) {
		this.jsBridge = jsBridge;
		this.callback = callback;
		this.result = result;
	}

	final JsBridge jsBridge;
	final String callback;
	final String result;

	@Override
	public void run() {
		// The script walks the dotted name from window, so 'a.b.c' resolves window.a.b and then
		// calls its c member with the result string. Both arguments are escaped first so they stay
		// inside their single-quoted literals.
		jsBridge.mWebView.loadUrl(String.format(
				"javascript:(function(n,v){var o=window,p=n.split('.');"
				+ "for(var i=0;i<p.length-1;i++){o=o[p[i]];}"
				+ "o[p[p.length-1]](v);})('%s','%s');",
				escape(callback), escape(result)));
	}

	// JavaScriptの文字列リテラルに埋め込めるようにエスケープする
	private static String escape(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are replaced first so that the backslashes added by later replacements are
		// not doubled again. % is written as the \x25 escape, and the line-separator characters
		// are escaped because they end a JavaScript string literal.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r")
				.replace("%", "\\x25").replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
