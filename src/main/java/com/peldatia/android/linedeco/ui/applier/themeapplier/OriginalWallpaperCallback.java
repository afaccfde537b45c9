/*
 * Continues the theme-wallpaper flow after WallpaperIntentApplier has downloaded a wallpaper that
 * had neither a gallery nor an original file. On success it opens the fragment's crop screen with
 * the original file path, while cancel and failure end the flow silently.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

class OriginalWallpaperCallback implements DownloadCallback {

    final WallpaperIntentApplier owner;
    final BaseWallpaper wallpaper;

    OriginalWallpaperCallback(WallpaperIntentApplier owner, BaseWallpaper wallpaper) {
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess() {
        // owner.owner reaches the fragment through the applier that created this callback.
        owner.owner.startCropActivity(wallpaper.getOriginFullpath());
    }

    @Override
    public void onFailure() {

    }
}
