package com.peldatia.android.linedeco.feature;

// Task to dismiss view after slide animation is ended.
class SlideExitRunnable implements Runnable {

    final SlideExitListener listener;

    SlideExitRunnable(SlideExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Same immediate removal as DimExitRunnable, after the slide exit.
        listener.parent.dismissImmediately();
    }

}
