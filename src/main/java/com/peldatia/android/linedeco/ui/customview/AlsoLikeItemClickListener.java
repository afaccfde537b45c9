/*
 * Opens the detail screen for a tapped also-like wallpaper. It writes the also-like items,
 * filtered to wallpapers, into the API cache under a key built from the current wallpaper's seq
 * and the also-like list type. It then records the tapped position as the selected entry, starts
 * WallpaperDetailActivity pointed at that cache entry, and logs the event with the position.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperDetailActivity;
import com.peldatia.android.linedeco.util.CollectionUtils;

import it.sephiroth.android.library.widget.AdapterView;

class AlsoLikeItemClickListener implements AdapterView.OnItemClickListener {

    final WallpaperDetailView detailView;

    AlsoLikeItemClickListener(WallpaperDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String key = ApiCacheManager.cacheKey(detailView.wallpaper.getWallpaperSeq(), ListType.WALLPAPER_ALSO_LIKE);
        // The cache is filled before the activity starts, so the new screen can find the list
        // under the same key. alsoLikeItems is the list given through setAlsoLikeItemList.
        ApiCacheManager.putSeqList(key, CollectionUtils.toSparseArrayByType(detailView.alsoLikeItems, CellItemType.WALLPAPER, ApiCacheManager.getLastSeqByKey(key)), false, 0);
        ApiCacheManager.setSelectedSeq(key, position);

        Intent intent = new Intent(detailView.context, WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createCacheArguments(detailView.wallpaper.getWallpaperSeq(), ListType.WALLPAPER_ALSO_LIKE, -1, false));
        detailView.context.startActivity(intent);

        FlurryTracker.logTypedEventWithIds(EventCode.WALLPAPER_USE_ALSO_LIKE, -1, position);
    }
}
