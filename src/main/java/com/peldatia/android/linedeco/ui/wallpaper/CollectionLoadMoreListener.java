/*
 * Passes the list's load-more trigger to the adapter, which requests the next page with the
 * activity's current page and offset.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class CollectionLoadMoreListener implements LoadMoreListener {
    final WallpaperCollectionActivity activity;

    CollectionLoadMoreListener(WallpaperCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.adapter.requestData();
    }
}
