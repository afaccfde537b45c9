/*
 * Tells the host activity about a wallpaper picked in WallpaperPickListFragment once its download
 * succeeds, passing the wallpaper's gallery path. Failure and cancellation do nothing.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class WallpaperPickDownloadCallback implements DownloadCallback {
    final WallpaperPickListFragment owner;
    final BaseWallpaper wallpaper;

    WallpaperPickDownloadCallback(WallpaperPickListFragment wallpaperPickListFragment, BaseWallpaper wallpaper) {
        this.owner = wallpaperPickListFragment;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        String path = wallpaper.getGalleryFullpath();
        AppLog.debug("toss:", path);
        // listener is the host activity, cast in the fragment's onAttach.
        owner.listener.onWallpaperPicked(path);
    }

    @Override
    public void onCancel() {
    }
}
