package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Sets the dim amount of each page's dim view from its distance to the centre: 1 at rest, 0 halfway.
 */
class DimViewSetter implements ViewPager.PageTransformer {
    final SmoothAutoRollingViewPager pager;
    final int dimViewId;

    DimViewSetter(SmoothAutoRollingViewPager pager, int dimViewId) {
        this.pager = pager;
        this.dimViewId = dimViewId;
    }

    @Override
    public void transformPage(View page, float position) {
        float amount = Math.min(1.0f, 2 * Math.abs(Math.abs(position) - 0.5f));
        SmoothAutoRollingViewPager.applyDimAmount(page, amount, dimViewId);
    }
}
