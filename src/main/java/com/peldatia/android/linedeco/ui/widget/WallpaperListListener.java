package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.customview.OnClickWallpaperListener;

class WallpaperListListener implements OnClickWallpaperListener {
    /**
     * On a click it only installs WallpaperClickListener on the list view to handle later clicks.
     */
    final WidgetPackDetailActivity activity;

    WallpaperListListener(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper wallpaper, int wallpaperIndex) {

        activity.wallpaperListView.setOnClickWallpaperListener(new WallpaperClickListener(this));
    }

}
