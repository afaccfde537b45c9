/*
 * Clears its owner's lastUrl when run, which ends the duplicate-URL window that
 * UrlHandlingWebViewClient checks before routing a URL.
 */
package com.peldatia.android.linedeco.ui.webview;

class ResetUrlRunnable implements Runnable {

    final UrlHandlingWebViewClient owner;

    ResetUrlRunnable(UrlHandlingWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.lastUrl = "";
    }
}
