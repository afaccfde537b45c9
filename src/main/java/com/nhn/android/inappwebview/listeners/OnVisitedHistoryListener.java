/*
 * Called when a WebView records a URL in its history, with a flag saying whether it was a reload.
 */
package com.nhn.android.inappwebview.listeners;

import android.webkit.WebView;

public interface OnVisitedHistoryListener
{
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload);
}
