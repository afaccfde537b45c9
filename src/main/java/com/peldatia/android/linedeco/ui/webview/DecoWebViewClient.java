/*
 * Puts UrlHandlingWebViewClient's URL routing and page-finished handling in front of the in-app
 * base client, giving that handler first say on each callback.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.nhn.android.inappwebview.InAppBaseWebViewClient;

public class DecoWebViewClient extends InAppBaseWebViewClient {

    private UrlHandlingWebViewClient pageHandler;

    public DecoWebViewClient(Activity activity, EmptyViewController controller) {
        super(activity);
        // The handler gets no WebView, so it skips its outline script, but it still switches the
        // given controller to content.
        pageHandler = new UrlHandlingWebViewClient(activity, controller);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        pageHandler.onPageFinished(view, url);
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The base client is consulted only when the handler declines the URL.
        if (pageHandler.shouldOverrideUrlLoading(view, url)) {
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
