package com.peldatia.android.linedeco.ui.customview;

/**
 * Rolls the pager on to its next page.
 */
class RollRunnable implements Runnable {
    static final int ROLL_DURATION_MS = 500;

    final SmoothAutoRollingViewPager pager;

    RollRunnable(SmoothAutoRollingViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.isPositiveDirection(ROLL_DURATION_MS);
    }
}
