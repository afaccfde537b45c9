/*
 * Handles a click on the network-error dialog raised by InAppWebViewFragment. If the fragment's
 * WebView has history it goes back one page; otherwise it finishes the host activity. It does
 * nothing once the fragment or activity is going away.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.content.DialogInterface;

import com.nhn.android.log.Logger;

class BackDialogListener implements DialogInterface.OnClickListener {

    final InAppWebViewFragment fragment;

    BackDialogListener(InAppWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (fragment.getActivity() == null || fragment.isDetached() || fragment.isRemoving()) {
                return;
            }
            if (fragment.getActivity().isFinishing()) {
                Logger.d("InappWebView", "Activity is already finished.");
                return;
            }
            // Back navigation returns to the page before the failed one; with no history, or no
            // WebView, the whole activity is closed, and any exception is only printed.
            if (fragment.webView != null && fragment.webView.canGoBack()) {
                fragment.webView.goBack();
            } else {
                fragment.getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
