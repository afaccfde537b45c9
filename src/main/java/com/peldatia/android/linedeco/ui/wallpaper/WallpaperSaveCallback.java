package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

/**
 * Only success matters: the profile crop opens with the downloaded origin file path. onCancel and
 * onFailure do nothing.
 */
class WallpaperSaveCallback implements DownloadCallback {
    final WallpaperDetailApplier applier;
    final BaseWallpaper wallpaper;

    WallpaperSaveCallback(WallpaperDetailApplier applier, BaseWallpaper wallpaper) {
        this.applier = applier;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess() {
        applier.activity.openProfileCrop(wallpaper.getOriginFullpath());
    }

    @Override
    public void onFailure() {

    }
}
