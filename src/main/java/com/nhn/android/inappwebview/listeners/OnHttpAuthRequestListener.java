/*
 * Callback contract for HTTP authentication challenges and login requests from a WebView, passing
 * the handler, host, realm and account.
 */
package com.nhn.android.inappwebview.listeners;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

public interface OnHttpAuthRequestListener
{
	public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm);
	public void onReceivedLoginRequest(WebView webView, String realm, String account, String args);
}
