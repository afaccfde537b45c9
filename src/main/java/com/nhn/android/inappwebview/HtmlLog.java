package com.nhn.android.inappwebview;

import android.webkit.JavascriptInterface;

/**
 * Script interface "HTMLOUT": the page debug script hands the page's HTML to processHTML.
 */
class HtmlLog {
	private String mPageSource = null;

	@JavascriptInterface
	public void processHTML(String html) {
		mPageSource = html;
	}

	String getPageSource() {
		return mPageSource;
	}
}
