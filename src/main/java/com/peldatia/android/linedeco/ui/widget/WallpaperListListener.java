package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

class WallpaperListListener implements com.peldatia.android.linedeco.ui.customview.WallpaperClickListener {
    /**
     * The first click installs WallpaperClickListener on the list view for later clicks and hands
     * this click to it.
     */
    final WidgetPackDetailActivity activity;

    WallpaperListListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper wallpaper, int wallpaperIndex) {
        WallpaperClickListener listener = new WallpaperClickListener(this);
        activity.wallpapersView.setOnClickWallpaperListener(listener);
        listener.onWallpaperClick(wallpaper, wallpaperIndex);
    }

}
