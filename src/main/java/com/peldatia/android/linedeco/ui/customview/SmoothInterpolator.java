/*
 * Maps animation progress onto an ease-out curve.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.view.animation.Interpolator;

/**
 * Starts fast and eases out: 1 - (1 - t)^5.
 */
class SmoothInterpolator implements Interpolator {
    final SmoothAutoRollingViewPager pager;

    SmoothInterpolator(SmoothAutoRollingViewPager pager) {
        this.pager = pager;
    }

    @Override
    public float getInterpolation(float t) {
        // For t = 0.5, t becomes -0.5, its fifth power is -0.03125, and the result is 0.96875.
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
