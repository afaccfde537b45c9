/*
 * Runnable that reaches the activity through its WallpaperApplyCallback and shows the share
 * recommendation for a save to the LINE profile.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.share.recommend.ShareSource;

/**
 * Task for share flow after save to line profile.
 */
class SaveShareRunnable implements Runnable {
    final WallpaperApplyCallback callback;

    SaveShareRunnable(WallpaperApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showShareRecommend(ShareSource.AFTER_SAVE_TO_LINE_PROFILE_AT_WP_DETAIL);
    }
}
