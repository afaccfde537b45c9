/*
 * Runnable that ApplyIconsThread posts on cancellation. It calls the listener's onFinished and is
 * posted only when a listener is set.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class BooleanTask implements Runnable {

    final ApplyIconsThread owner;

    BooleanTask(ApplyIconsThread applyIconThread) {
        this.owner = applyIconThread;
    }

    @Override
    public void run() {
        owner.listener.onFinished();
    }
}
