/*
 * Runnable that reports an update for the icon at one position to the applier's listener with
 * result false.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class RevertIconRunnable implements Runnable {

    final IconApplier applier;

    final int index;

    RevertIconRunnable(IconApplier applier, int index) {
        this.applier = applier;
        this.index = index;
    }

    @Override
    public void run() {
        applier.listener.onIconUpdated(index, false);
    }
}
