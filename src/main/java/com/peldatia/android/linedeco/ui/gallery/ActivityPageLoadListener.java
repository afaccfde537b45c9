/*
 * Handles the gallery pager's first-page-ready signal: it reads the cached selected position for
 * the activity's cache key, then asks the activity to load the current fragment's gallery if
 * needed.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.api.ApiCacheManager;

class ActivityPageLoadListener implements PageLoadListener {
    final GalleryPreviewActivity activity;

    ActivityPageLoadListener(GalleryPreviewActivity activity) {
        this.activity = activity; 
    }

    @Override
    public void onLoadRequested() {
        // initial(1st) page load
        int seq = ApiCacheManager.getSelectedSeq(activity.getCacheKey());
        activity.adapter.getItem(seq);
        GalleryPreviewFragment currentFragment = activity.getCurrentFragment();
        activity.loadGalleryIfNeeded(currentFragment);
    }
}
