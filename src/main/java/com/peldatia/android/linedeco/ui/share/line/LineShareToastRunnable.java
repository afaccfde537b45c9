/*
 * Shows a share toast for a string resource when run. The id is resolved with getString only at
 * that moment.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.util.ToastHelper;

class LineShareToastRunnable implements Runnable {

    final BaseLineShareActivity activity;
    final int messageId;

    LineShareToastRunnable(BaseLineShareActivity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        ToastHelper.showLineShareToast(activity, activity.getString(messageId), null, true);
    }
}
