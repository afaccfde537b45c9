/*
 * Shows a LINE share toast through ToastHelper for a string resource id. The text is resolved with
 * the activity's getString only when the runnable runs, on whichever thread runs it.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.util.ToastHelper;

class ToastRunnable implements Runnable {
    final LineMessageSendActivity activity;
    final int messageResId;

    ToastRunnable(LineMessageSendActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    public void run() {
        ToastHelper.showLineShareToast(activity, activity.getString(messageResId), null, true);
    }
}
