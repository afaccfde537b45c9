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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the page indicator to page position and logs a wallpaper selection. The other two callbacks
     * are empty.
     */
    @Override
    public void onPageSelected(int position) {
        activity.pageIndicator.setCurrentPage(position);
        FlurryTracker.logTypedEvent(EventCode.WIDGET_APPLY_WALLPAPER_SELECT);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
