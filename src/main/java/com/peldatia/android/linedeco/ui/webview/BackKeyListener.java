/*
 * Listens for back key presses on a WebView and steps it back through its history, consuming the
 * key only when an earlier page exists.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * web view에서 back button을 지원하기 위한 클래스.
 *
 */
public class BackKeyListener implements View.OnKeyListener {
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The listener must be attached to a WebView, or this cast fails.
			WebView webView = (WebView) view;
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if(webView.canGoBack()) {
						webView.goBack();
						return true;
					}
					break;
			}
		}
		// Returning false lets the host handle back, so the screen can close when there is no
		// history.
		return false;
	}
}
