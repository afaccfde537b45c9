package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.customview.WallpaperClickListener;

/**
 * The first click installs ThemeWallpaperClickListener on the wallpaper view and hands the click
 * to it; that listener handles the clicks after it.
 */
class ThemeWallpaperListener implements WallpaperClickListener {

    final ThemeDetailActivity activity;

    ThemeWallpaperListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper baseWallpaper, int index) {
        ThemeWallpaperClickListener listener = new ThemeWallpaperClickListener(this);
        activity.wallpaperView.setOnClickWallpaperListener(listener);
        listener.onWallpaperClick(baseWallpaper, index);
    }
}
