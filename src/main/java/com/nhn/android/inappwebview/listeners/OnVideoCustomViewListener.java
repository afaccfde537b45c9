/*
 * Callback contract for full-screen custom views such as video: showing one with its callback,
 * optionally with an orientation, hiding it, and supplying a default poster and a loading view.
 */
package com.nhn.android.inappwebview.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

public interface OnVideoCustomViewListener
{
	public boolean onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

	public boolean onShowCustomView(final View view, final WebChromeClient.CustomViewCallback callback, int requestedOrientation);
	
	public boolean onHideCustomView();

	public Bitmap getDefaultVideoPoster();
	
	public View getVideoLoadingProgressView();
}
