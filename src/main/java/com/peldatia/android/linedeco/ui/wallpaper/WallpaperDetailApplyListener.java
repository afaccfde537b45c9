/*
 * Takes a wallpaper delivered by a callback and applies it directly through the activity's shared
 * wallpaper applier, passing false as the flag.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.deco.Callback;

class WallpaperDetailApplyListener implements Callback<BaseWallpaper> {

    final WallpaperDetailActivity activity;

    WallpaperDetailApplyListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWallpaper baseWallpaper) {
        // A null result is ignored, so nothing is applied.
        if (baseWallpaper != null) {
            activity.wallpaperApplier.applyWallpaperDirect(baseWallpaper, false);
        }
    }
}
