/*
 * Lazily created shared instance with two id constants; its string lookup returns an empty string,
 * its view hooks return null and its context-menu setter does nothing.
 */
package com.nhn.android.inappwebview.ui;

import android.content.Context;
import android.view.View;

public class WebViewResources {

    public static final int ID_COMBACK_TO_APP = 2;

    public static final int ID_WEBTOOLBAR_PAGE_SHARE = 1;

    private static WebViewResources mInstance = null;

    public static WebViewResources getInstance() {
        if(mInstance == null) {
            mInstance = new WebViewResources();
        }

        return mInstance;
    }

    public void setWebViewContextMenu(String viewController) {
    }

    public String getString(int rId) {
        // Every id, including the two constants above, falls to default and gets the empty string.
        switch (rId) {
            default:
                break;
        }
        return "";
    }

    /**
     * Protected hooks for subclasses; here both return null, so callers must handle a null view.
     */
    protected View getProgressBarLayout(Context context) {
        return null;
    }

    protected View getProgressBar() {
        return null;
    }
}
