/*
 * Loads its url into its fragment when run, unless cancelled. active starts false, so a caller
 * must set it to true before the task does anything.
 */
package com.peldatia.android.linedeco.ui.webview;

public class LoadUrlRunnable implements Runnable {
    InAppWebViewFragment fragment;
    boolean active;
    String url;

    @Override
    public void run() {
        if (active) {
            fragment.loadUrl(url);
        }
    }

    public void cancel() {
        active = false;
    }
}
