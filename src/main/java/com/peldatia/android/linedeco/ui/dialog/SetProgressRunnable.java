package com.peldatia.android.linedeco.ui.dialog;

/**
 * Runnable that setProgress posts to the UI thread to update the bar and, when autoDismiss is on,
 * to dismiss the dialog once progress equals max.
 */
class SetProgressRunnable implements Runnable {
    final int progress;
    final InviteResultRunnable dialog;

    SetProgressRunnable(InviteResultRunnable dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.dialog.progressBar.setProgress(this.progress);
        // Only an exact match counts: with max 50, a progress of 50 dismisses the dialog but 51
        // does not.
        if ((this.dialog.autoDismiss) && (this.dialog.progress == this.dialog.max)) {
            this.dialog.dismiss();
        }
    }
}
