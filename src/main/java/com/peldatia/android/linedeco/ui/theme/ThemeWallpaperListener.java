package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.customview.WallpaperClickListener;

/**
 * A click only installs ThemeWallpaperClickListener on the wallpaper view, and that listener
 * handles the clicks after it.
 */
class ThemeWallpaperListener implements WallpaperClickListener {

    final ThemeDetailActivity activity;

    ThemeWallpaperListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper baseWallpaper, int index) {
        activity.wallpaperView.setOnClickWallpaperListener(new ThemeWallpaperClickListener(this));
    }
}
