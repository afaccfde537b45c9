package com.peldatia.android.linedeco.feature;

// Task to dismiss view after dim animation is ended.
class DimExitRunnable implements Runnable {

    final DimExitListener listener;

    DimExitRunnable(DimExitListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Removes the window without animation; SlideExitRunnable makes the same call.
        listener.parent.dismissImmediately();
    }

}
