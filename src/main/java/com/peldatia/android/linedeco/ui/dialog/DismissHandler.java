/*
 * Handler that dismisses its AutoDismissToast on message code 0, which ToastShowAnimationListener
 * queues 300 ms after the show animation ends; other codes are ignored.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

    final AutoDismissToast dialog;

    DismissHandler(AutoDismissToast dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
