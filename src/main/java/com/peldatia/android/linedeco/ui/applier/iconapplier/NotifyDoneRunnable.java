/*
 * Runnable that tells the applier's listener that the whole apply run has finished.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class NotifyDoneRunnable implements Runnable {

    final IconApplier applier;

    NotifyDoneRunnable(IconApplier applier) {
        this.applier = applier;
    }

    @Override
    public void run() {
        applier.listener.onFinished();
    }
}
