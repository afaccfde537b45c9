package com.peldatia.android.linedeco.ui.dialog;

/**
 * Runnable that setMax posts through runOnUiThread, so the progress bar's maximum is set on the UI
 * thread.
 */
class InviteFriendsCallback implements Runnable {
    final int max;
    final InviteResultRunnable dialog;

    InviteFriendsCallback(InviteResultRunnable dialog, int max) {
        this.dialog = dialog;
        this.max = max;
    }

    @Override
    public void run() {
        this.dialog.progressBar.setMax(this.max);
    }
}
