/*
 * Callback contract for a WebView opening a new window through a result Message, or closing one.
 */
package com.nhn.android.inappwebview.listeners;

import android.os.Message;
import android.webkit.WebView;

public interface OnPopUpWindowListener
{
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

	public void onCloseWindow(WebView window);
}
