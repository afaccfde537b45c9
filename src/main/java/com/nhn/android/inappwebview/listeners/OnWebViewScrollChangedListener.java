/*
 * Callback contract for InAppBaseWebView geometry events: over-scroll with clamp flags, scroll and
 * size changes with their old values, and a computed vertical offset.
 */
package com.nhn.android.inappwebview.listeners;

import com.nhn.android.inappwebview.InAppBaseWebView;

public interface OnWebViewScrollChangedListener
{
	public void onOverScrolled(int l, int t, boolean clampedX, boolean clampedY);

	public void onScrollChanged(InAppBaseWebView webview, int l, int t, int oldl, int oldt);
	
	public void onSizeChanged(InAppBaseWebView webview, int w, int h, int ow, int oh);
	
	public void scrollcomputed(int computeY);
}
