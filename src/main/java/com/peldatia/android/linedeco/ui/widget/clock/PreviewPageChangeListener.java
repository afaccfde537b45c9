package com.peldatia.android.linedeco.ui.widget.clock;

import android.support.v4.view.dk;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class PreviewPageChangeListener implements dk {
    final ClockWidgetPreviewActivity activity;

    PreviewPageChangeListener(ClockWidgetPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i, float v, int i2) {

    }

    /**
     * Moves the page indicator to page i and logs a wallpaper selection. The other two callbacks
     * are empty.
     */
    @Override
    public void a(int i) {
        activity.pageIndicator.setCurrentPage(i);
        FlurryTracker.logTypedEvent(EventCode.WIDGET_APPLY_WALLPAPER_SELECT);
    }

    @Override
    public void b(int i) {

    }
}
