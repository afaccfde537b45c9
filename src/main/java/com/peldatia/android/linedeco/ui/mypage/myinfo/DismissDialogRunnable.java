/*
 * Dismisses the processing dialog held by ResultRunnable if it is still showing and the activity
 * is not finishing, then finishes the activity in either case.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

class DismissDialogRunnable implements Runnable {
    final ResultRunnable host;

    DismissDialogRunnable(ResultRunnable host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.dialog != null && host.dialog.isShowing() && !host.activity.isFinishing()) {
            host.dialog.dismiss();
        }
        host.activity.finish();
    }

}
