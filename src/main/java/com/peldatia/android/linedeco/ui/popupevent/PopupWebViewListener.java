/*
 * Reacts to page events from the popup WebView by updating the fragment's close button, content
 * visibility and error state. The hasError flag set on an error keeps onPageFinished from
 * revealing content. Event scheme links either register a login receiver or finish the popup.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.main.scheme.parser.CommonSchemeType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.webview.WebPageListener;

class PopupWebViewListener implements WebPageListener {

    final PopupEventFragment fragment;

    PopupWebViewListener(PopupEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        fragment.hasError = false;
        // The close button stays hidden until the page finishes loading without error.
        if (fragment.closeButton != null) fragment.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!fragment.hasError) {
            if (fragment.closeButton != null) {
                fragment.closeButton.setVisibility(View.VISIBLE);
            }
			if (fragment.webView != null) {
				// Clearing history makes the loaded page the first entry, so back navigation
				// cannot reach earlier pages.
				fragment.webView.clearHistory();
			}
			if (fragment.contentLayout != null) {
				fragment.contentLayout.setVisibility(View.VISIBLE);
			}
        }
    }

    @Override
    public void onUrlOverridden(WebView view, String url) {
        Scheme params = new Scheme(Uri.parse(url));

        if (params.isFromEventWebView()) {
            if (params.isEndPageOnly()) {
                if (params.getSchemeInfo() == CommonSchemeType.LOGIN_POPUP) {
                    // The receiver is kept on the fragment so onDestroy can unregister it; after
                    // login, LoginResultListener triggers a reload.
                    fragment.loginDialog = (LoginReceiver) LoginReceiver.registerLoginReceiver(LineDecoApplication.getAppContext(), new LoginResultListener(this));
                }
            } else {
                // Links that do not just end the page close the popup as cancelled, unlike the
                // close button's RESULT_OK.
                fragment.finishWithResult(Activity.RESULT_CANCELED);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, String url) {
        // The flag keeps onPageFinished from showing the close button and content after a failure.
        fragment.hasError = true;

        if (fragment.webView != null) {
            fragment.webView.stopLoading();
        }
        fragment.showLoadingError(EmptyViewState.ERROR, ErrorType.UNKNOWN_ERROR);
    }

}
