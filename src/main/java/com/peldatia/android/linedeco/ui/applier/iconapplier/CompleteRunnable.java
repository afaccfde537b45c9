package com.peldatia.android.linedeco.ui.applier.iconapplier;

class CompleteRunnable implements Runnable {

    final ApplyIconsThread owner;


    CompleteRunnable(ApplyIconsThread applyIconThread) {
        this.owner = applyIconThread;
    }

    @Override
    public void run() {
        // allDone was set true just before this was posted.
        owner.listener.onResult(owner.allDone);
    }
}
