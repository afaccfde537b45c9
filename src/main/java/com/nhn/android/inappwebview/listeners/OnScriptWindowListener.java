/*
 * Callback contract for page script dialogs in a WebView. Alert, confirm, prompt and before-unload
 * each carry a result object to answer and return a boolean, and further hooks cover script
 * timeouts and new-window requests with a result Message.
 */
package com.nhn.android.inappwebview.listeners;

import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;

public interface OnScriptWindowListener
{
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result);

	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result);

	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result);

	public boolean onJsBeforeUnload(final WebView view, String url, String message, final JsResult result);

	public boolean onJsTimeout();

	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);
}
