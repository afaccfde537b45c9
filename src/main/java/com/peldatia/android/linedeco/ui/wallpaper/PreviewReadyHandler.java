/*
 * Runs when the pager adapter first reports a visible page. It replays onPageSelected for the
 * position stored in the cache, which may start a page fetch, and then prepares the current
 * fragment.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.ApiCacheManager;

class PreviewReadyHandler implements OnPreviewReadyListener {
    final WallpaperPreviewActivity owner;

    PreviewReadyHandler(WallpaperPreviewActivity wallpaperPreviewActivity) {
        this.owner = wallpaperPreviewActivity;
    }

    @Override
    public void onPreviewReady() {

        int prevPosition = ApiCacheManager.getSelectedSeq(owner.getCacheKey());
        owner.pageChangeListener.onPageSelected(prevPosition);
        WallpaperPreviewFragment fragment = owner.getCurrentFragment();
        owner.prepareFragment(fragment);
    }
}
