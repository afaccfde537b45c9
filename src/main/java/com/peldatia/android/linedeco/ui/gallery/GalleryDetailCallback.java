/*
 * Minimum-version check result for the detail activity: only a supported version builds the pager,
 * while an outdated version or a check error closes the activity.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class GalleryDetailCallback implements VersionCheckListener {
    final GalleryDetailActivity activity;

    GalleryDetailCallback(GalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionSupported() {
        activity.setupPager();
    }

    @Override
    public void onVersionOutdated() {
        activity.finish();
    }

    @Override
    public void onVersionError(ErrorType errorType) {
        activity.finish();
    }
}
