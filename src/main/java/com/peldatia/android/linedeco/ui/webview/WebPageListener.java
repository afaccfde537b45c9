package com.peldatia.android.linedeco.ui.webview;

import android.webkit.WebView;

/**
 Listener for WebView page events.
 */
public interface WebPageListener {
    void onPageStarted(final WebView view, final String url);
    void onPageFinished(final WebView view, final String url);
    void onUrlOverridden(final WebView view, final String url);
    /**
     * For SSL errors, url is the one reported by SslError.getUrl().
     */
    void onReceivedError(final WebView view, final String url);
}
