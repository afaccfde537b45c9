/*
 * Receives each change in a WebView's load progress, together with the view.
 */
package com.nhn.android.inappwebview.listeners;

import android.webkit.WebView;

public interface OnProgessChangedListener
{
	public void onProgressChanged(WebView view, int newProgress);
}
