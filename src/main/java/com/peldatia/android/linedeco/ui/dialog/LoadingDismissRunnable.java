/*
 * Dismisses the owning task's dialog, then runs its completion callback, which must not be null.
 */
package com.peldatia.android.linedeco.ui.dialog;

class LoadingDismissRunnable implements Runnable {

    final DelayedCompleteTask owner;

    LoadingDismissRunnable(DelayedCompleteTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        owner.callback.onComplete();
    }
}
