package com.peldatia.android.linedeco.ui.applier.iconapplier;

class CompleteRunnable implements Runnable {

    final ApplyIconsThread owner;


    CompleteRunnable(ApplyIconsThread applyIconThread) {
        this.owner = applyIconThread;
    }

    @Override
    public void run() {
        // allDone is true when the icon at the last position was applied.
        owner.listener.onResult(owner.allDone);
    }
}
