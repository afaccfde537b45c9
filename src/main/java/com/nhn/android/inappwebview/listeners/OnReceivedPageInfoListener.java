/*
 * Callback contract delivering page details from a WebView: its favicon bitmap, its title, and a
 * touch-icon URL with its precomposed flag.
 */
package com.nhn.android.inappwebview.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface OnReceivedPageInfoListener
{
	public void onReceivedIcon(WebView webview, Bitmap favicon);

	public void onReceivedTitle(WebView webview, String title);

	public void onReceivedTouchIconUrl(WebView webview, String url, boolean precomposed);
}
