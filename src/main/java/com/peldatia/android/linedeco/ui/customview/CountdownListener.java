package com.peldatia.android.linedeco.ui.customview;

/**
 * Called by a running TimerTextView on each tick, to redraw its text.
 */
public interface CountdownListener {
    void onTick(TimerTextView view);
}
