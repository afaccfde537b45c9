/*
 * Callback contract for WebView page-loading events: resource loads, page start and finish, load
 * errors, and SSL errors with their handler. It also has a boolean hook that is asked about each
 * URL being loaded.
 */
package com.nhn.android.inappwebview.listeners;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface OnPageLoadingListener
{
	public void onLoadResource(WebView webView, String url);

	public void onPageFinished(WebView webView, String url);

	public void onPageStarted(WebView webView, String url, Bitmap favicon);

	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

	public boolean shouldOverrideUrlLoading(WebView view, String url);
}
