/*
 * Runnable that reports a successful update of the icon at one position to the applier's listener,
 * passing true.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class ApplyIconRunnable implements Runnable {
    final IconApplier applier;

    final int index;

    ApplyIconRunnable(IconApplier applier, int index) {
        this.applier = applier;
        this.index = index;
    }

    @Override
    public void run() {
        applier.listener.onIconUpdated(index, true);
    }
}
