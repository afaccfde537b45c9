package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.view.dk;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

/**
 * Page callbacks from the preview indicator; only b(int) does anything.
 */
class PackPreviewPageListener implements dk {

    final PackDetailView detailView;

    PackPreviewPageListener(PackDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        // Logs the preview event only when page 0 is reported.
        switch (position) {
            case 0:
                FlurryTracker.logTypedEvent(EventCode.PACK_END_PREVIEW);
                break;
            default:
                break;
        }
    }
}
