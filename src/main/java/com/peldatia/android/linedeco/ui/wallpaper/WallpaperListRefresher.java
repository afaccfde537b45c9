/*
 * Load-more listener that asks the fragment's card adapter for its current page; the adapter's
 * callback then appends the results and advances the page.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class WallpaperListRefresher implements LoadMoreListener {
    final WallpaperDetailFragment fragment;

    WallpaperListRefresher(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.cardAdapter.requestData();
    }
}
