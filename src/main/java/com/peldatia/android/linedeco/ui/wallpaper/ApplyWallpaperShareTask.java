/*
 * Runnable that shows the activity's share recommendation with the after-apply-wallpaper-at-detail
 * source when it runs.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.share.recommend.ShareSource;

/**
 * Apply wallpaper 후 share를 위한 task
 */
class ApplyWallpaperShareTask implements Runnable {
    final WallpaperDetailActivity activity;

    ApplyWallpaperShareTask(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showShareRecommend(ShareSource.AFTER_APPLY_WALLPAPER_AT_WP_DETAIL);
    }
}
