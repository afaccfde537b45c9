/*
 * Wraps one ToastHelper.showBonusPointsToast call in a Runnable so that it can be posted and run
 * later. The constructor captures every argument, and run passes them through unchanged.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.util.ToastHelper;

class AlertRunnable implements Runnable {

    final BaseLineShareActivity activity;
    final String message;
    final boolean persistent;
    final boolean finishOnClose;
    final String title;

    AlertRunnable(BaseLineShareActivity activity, String message, boolean persistent, boolean finishOnClose, String title) {
        this.activity = activity;
        this.message = message;
        this.persistent = persistent;
        this.finishOnClose = finishOnClose;
        this.title = title;
    }

    @Override
    public void run() {
        ToastHelper.showBonusPointsToast(activity, message, persistent, finishOnClose, title);
    }
}
