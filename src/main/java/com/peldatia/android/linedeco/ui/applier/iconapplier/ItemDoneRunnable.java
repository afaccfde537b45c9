/*
 * Main-thread runnable that reports a successfully applied position to the owner's listener as
 * onIconUpdated(index, true).
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

class ItemDoneRunnable implements Runnable {

    final ApplyIconsThread owner;

    final int index;

    ItemDoneRunnable(ApplyIconsThread applyIconThread, int index) {
        this.owner = applyIconThread;
        this.index = index;
    }

    @Override
    public void run() {
        owner.listener.onIconUpdated(index, true);
    }
}
