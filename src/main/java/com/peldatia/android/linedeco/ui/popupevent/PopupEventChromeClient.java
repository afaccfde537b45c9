/*
 * Runs a 20-second load timeout for the popup WebView and reports a timeout, or any JavaScript
 * console error, to the shared page listener as a received error. Progress below 100 restarts the
 * timer and progress 100 cancels it. The fragment pauses the timer in onPause and restarts it in
 * onResume, and TimeoutRunnable posted on the handler calls back into onTimeout.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.os.Handler;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.peldatia.android.linedeco.ui.webview.WebPageListener;

class PopupEventChromeClient extends WebChromeClient {

    private Handler handler = new Handler();
    private WebPageListener webViewListener = null;
    private boolean paused = false;
    private WebView webView = null;
    private Runnable timeoutRunnable = new TimeoutRunnable(this);

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // The stored view lets startTimeout post only while a load is in progress.
        this.webView = view;

        if (newProgress == 100) {
            stopTimeout();
        } else {
            startTimeout();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            onTimeout();
        }

        return super.onConsoleMessage(consoleMessage);
    }

    public void startTimeout() {
        paused = false;
        // Clearing first keeps a single pending timeout, and each call restarts the full 20
        // seconds rather than the time left.
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            handler.postDelayed(timeoutRunnable, 20000);
        }
    }

    public void pauseTimeout() {
        paused = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void stopTimeout() {
        pauseTimeout();
        // A stop leaves paused false so onResume does not restart the timer, and the cleared view
        // blocks posting until the next progress update.
        paused = false;
        webView = null;
    }

    public boolean isPaused() {
        return paused;
    }

    final void setWebViewListener(WebPageListener listener) {
        this.webViewListener = listener;
    }

    final void onTimeout() {
        stopTimeout();
        if (webViewListener != null) {
            // The listener's onReceivedError does not read its arguments, so nulls are passed.
            webViewListener.onReceivedError(null, null);
        }
    }

}
