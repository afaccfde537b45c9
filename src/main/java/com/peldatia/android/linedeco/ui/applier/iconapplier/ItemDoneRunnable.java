package com.peldatia.android.linedeco.ui.applier.iconapplier;

class ItemDoneRunnable implements Runnable {

    final ApplyIconsThread owner;

    final int index;

    ItemDoneRunnable(ApplyIconsThread applyIconThread, int i) {
        this.owner = applyIconThread;
        this.index = i;
    }

    @Override
    public void run() {
        // Runs on the main thread. True marks an icon that was applied.
        owner.listener.onIconUpdated(index, true);
    }
}
