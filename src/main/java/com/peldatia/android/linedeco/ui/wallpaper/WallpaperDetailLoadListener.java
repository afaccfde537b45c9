/*
 * Routes a loaded wallpaper by the activity's isApplyMode flag. In apply mode it is applied at
 * once with both flags false; otherwise the filter screen opens for it. A null wallpaper does
 * nothing.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.deco.Callback;

class WallpaperDetailLoadListener implements Callback<BaseWallpaper> {

    final WallpaperDetailActivity activity;

    WallpaperDetailLoadListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseWallpaper baseWallpaper) {
        if (baseWallpaper != null) {
            if (activity.isApplyMode) {
                activity.wallpaperApplier.applyWallpaper(baseWallpaper, false, false);
            } else {
                activity.wallpaperApplier.openFilter(activity, baseWallpaper);
            }
        }
    }
}
