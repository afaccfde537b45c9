/*
 * Logs a preview event from the pack detail pager; page selection and scroll progress are ignored.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.view.ViewPager;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class PackPreviewPageListener implements ViewPager.OnPageChangeListener {

    final PackDetailView detailView;

    PackPreviewPageListener(PackDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // The value passed here is the pager's scroll state, not a page. 0 is
        // ViewPager.SCROLL_STATE_IDLE, so the event is logged each time a swipe comes to rest.
        switch (position) {
            case 0:
                FlurryTracker.logTypedEvent(EventCode.PACK_END_PREVIEW);
                break;
            default:
                break;
        }
    }
}
