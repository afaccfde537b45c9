/*
 * run may be called from any thread because both steps go through a Handler bound to the main
 * looper. The icon swap is posted before the delayed dismissal on the same queue, so it always
 * runs first.
 */
package com.peldatia.android.linedeco.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows the dialog's complete icon, waits, then dismisses the dialog and calls back, on the main
 * thread.
 */
class DelayedCompleteTask implements Runnable {
    final LoadingDialog dialog;
    final int delayMillis;
    final CompletionCallback callback;

    DelayedCompleteTask(LoadingDialog dialog, int delayMillis, CompletionCallback callback) {
        this.dialog = dialog;
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The null checks skip a progress bar or complete icon that the dialog does not
                // have.
                if (dialog.progressBar != null) {
                    dialog.progressBar.setVisibility(View.GONE);
                }
                if (dialog.completeIcon != null) {
                    dialog.completeIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // Hands over this task, which carries the dialog and the callback for the dismissal step.
        handler.postDelayed(new LoadingDismissRunnable(this), delayMillis);
    }
}
