/*
 * Handles a thumbnail tap by reading the row position from the view tag and passing that row's
 * wallpaper to onWallpaperSelected. Selection state is left to the check box listener.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

class ThumbnailClickListener implements View.OnClickListener {

    final WallpaperListAdapter adapter;

    ThumbnailClickListener(WallpaperListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        if (view instanceof ThemeWallpaperThumbnail) {
            BaseWallpaper wallpaper = adapter.items.get(position).getWallpaper();
            adapter.onWallpaperSelected(wallpaper);
        }
    }
}
