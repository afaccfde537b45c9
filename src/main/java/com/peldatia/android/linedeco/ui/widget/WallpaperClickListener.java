/*
 * Opens a widget pack's wallpaper in WallpaperDetailActivity. It writes the pack's whole wallpaper
 * list into ApiCacheManager under a key built from the clicked wallpaper's sequence and
 * WALLPAPER_IN_WIDGETPACK, and records which index was clicked. It then launches the detail screen
 * with that same sequence and list type, so the screen can page through the pack, and finally logs
 * a tracking event with the index.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;

class WallpaperClickListener implements com.peldatia.android.linedeco.ui.customview.WallpaperClickListener {

    final WallpaperListListener parent;

    WallpaperClickListener(WallpaperListListener parent) {
        this.parent = parent;
    }

    @Override
    public void onWallpaperClick(BaseWallpaper wallpaper, int wallpaperIndex) {
        String cacheKey = ApiCacheManager.cacheKey(wallpaper.getWallpaperSeq(), ListType.WALLPAPER_IN_WIDGETPACK);
        // Caching happens before startActivity, so the entry and the selected index already exist
        // when the detail screen is launched with the same sequence and list type.
        ApiCacheManager.putSeqList(cacheKey,
                                          CollectionUtils.toWallpaperSparseArray(
                                                                                        parent.activity.widgetPack.getWallpaperList(), ApiCacheManager.getLastSeqByKey(cacheKey)),
                                          false, 0);

        ApiCacheManager.setSelectedSeq(cacheKey, wallpaperIndex);

        Intent intent = new Intent(parent.activity, WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createCacheArguments(wallpaper.getWallpaperSeq(),
                                                                             ListType.WALLPAPER_IN_WIDGETPACK, -1, false));

        parent.activity.startActivity(intent);
        FlurryTracker.logTypedEventWithIds(EventCode.WIDGET_END_WALLPAPERS, -1, wallpaperIndex);
    }
}
