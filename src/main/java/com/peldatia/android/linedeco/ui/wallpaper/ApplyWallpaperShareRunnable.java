/*
 * Runnable that opens the share recommendation on its activity, tagged as coming after applying a
 * wallpaper on the detail screen.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.share.recommend.ShareSource;

/**
 * Task to show share popup after apply operation.
 */
class ApplyWallpaperShareRunnable implements Runnable {
    final WallpaperDetailActivity activity;

    ApplyWallpaperShareRunnable(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showShareRecommend(ShareSource.AFTER_APPLY_WALLPAPER_AT_WP_DETAIL);
    }
}
