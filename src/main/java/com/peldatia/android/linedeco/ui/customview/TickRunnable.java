/*
 * Each time it runs, calls isItalic on the TimerTextView it was given.
 */
package com.peldatia.android.linedeco.ui.customview;

class TickRunnable implements Runnable {
    final TimerTextView view;

    TickRunnable(TimerTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.isItalic();
    }
}
