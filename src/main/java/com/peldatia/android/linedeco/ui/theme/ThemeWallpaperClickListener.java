/*
 * Opens WallpaperDetailActivity for a wallpaper tapped in a theme's wallpaper list. Before
 * starting it, the theme's wallpapers are stored in ApiCacheManager under a key built from the
 * theme sequence and THEME_WALLPAPER. The tapped wallpaper's index within that cached list is then
 * marked as selected, so the detail screen is started with cache arguments for the same key.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.customview.WallpaperClickListener;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;

class ThemeWallpaperClickListener implements WallpaperClickListener {

    final ThemeWallpaperListener wallpaperListener;

    ThemeWallpaperClickListener(ThemeWallpaperListener wallpaperListener) {
        this.wallpaperListener = wallpaperListener;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper baseWallpaper, int index) {
        Intent i = new Intent(wallpaperListener.activity, WallpaperDetailActivity.class);
        int seq = wallpaperListener.activity.getDecoSeq();
        String cacheKey = ApiCacheManager.cacheKey(seq, ListType.THEME_WALLPAPER);
        // The sparse array is built from the theme's wallpaper list and the last sequence already
        // stored for this key.
        ApiCacheManager.putSeqList(cacheKey
            , CollectionUtils.toWallpaperSparseArray(wallpaperListener.activity.theme.getWallpaperList(), ApiCacheManager.getLastSeqByKey(cacheKey))
            , false
            , 0
        );
        ApiCacheManager.setSelectedSeq(cacheKey, ApiCacheManager.indexOfSeq(cacheKey, baseWallpaper.getWallpaperSeq()));
        i.putExtras(WallpaperDetailActivity.createCacheArguments(seq, ListType.THEME_WALLPAPER
            , -1, false));
        wallpaperListener.activity.startActivity(i);

        // Logs the tap with its index in the wallpaper list.
        FlurryTracker.logTypedEventWithIds(EventCode.PACK_END_WALLPAPERS, -1, index);
    }
}
