package com.peldatia.android.linedeco.ui.widget.clock;

import android.support.v4.view.ViewPager;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final ClockWidgetPreviewActivity activity;

    PreviewPageChangeListener(ClockWidgetPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Moves the page indicator to page i and logs a wallpaper selection. The other two callbacks
     * are empty.
     */
    @Override
    public void onPageSelected(int i) {
        activity.pageIndicator.setCurrentPage(i);
        FlurryTracker.logTypedEvent(EventCode.WIDGET_APPLY_WALLPAPER_SELECT);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
