/*
 * Chooses scrollbar styling by API level on the first getInstance call and reuses that choice
 * afterwards. API level 5 and up draw the vertical scrollbar over the content and fade scrollbars;
 * older levels change nothing.
 */
package com.nhn.android.inappwebview;

import android.os.Build;
import android.webkit.WebView;

abstract public class ScrollbarAbs {

	abstract public void setScrollbar(WebView mWebView);

	static ScrollbarAbs mInstance = null;

	static public ScrollbarAbs getInstance() {

		if (mInstance == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
				mInstance = new NewScrollbar();
			} else {
				mInstance = new OldScrollbar();
			}
		}

		return mInstance;
	}

	static class NewScrollbar extends ScrollbarAbs {

		@Override
		public void setScrollbar(WebView mWebView) {
			mWebView.setVerticalScrollbarOverlay(true);
			mWebView.setScrollbarFadingEnabled(true);
		}
	}

	static class OldScrollbar extends ScrollbarAbs {

		@Override
		public void setScrollbar(WebView mWebView) {
		}
	}
}
