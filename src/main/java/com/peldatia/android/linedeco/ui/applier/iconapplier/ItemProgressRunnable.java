/*
 * Main-thread runnable that reports a position whose load failed or returned no bitmap, as
 * onIconUpdated(index, false).
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class ItemProgressRunnable implements Runnable {

    final ApplyIconsThread owner;

    final int index;

    ItemProgressRunnable(ApplyIconsThread owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.listener.onIconUpdated(index, false);
    }
}
