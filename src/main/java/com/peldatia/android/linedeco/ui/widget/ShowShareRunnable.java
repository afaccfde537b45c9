/*
 * Wraps a showSharePopup call for a given share source so it can be posted and run later. The
 * boolean the call returns is ignored.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.share.recommend.ShareSource;

class ShowShareRunnable
        implements Runnable {

    final WidgetPackDetailActivity activity;
    final ShareSource shareType;

    ShowShareRunnable(final WidgetPackDetailActivity activity, final ShareSource shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void run() {
        activity.showSharePopup(shareType);
    }
}
