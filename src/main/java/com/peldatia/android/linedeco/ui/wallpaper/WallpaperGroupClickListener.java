/*
 * Handles a tap on a related-wallpaper card by saving the adapter's current list state into
 * ApiCacheManager and then opening WallpaperDetailActivity with cache arguments built from the
 * same wallpaperSeq and list type. The cache must be written before the activity starts, since
 * both steps use the same key inputs.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.util.CollectionUtils;

class WallpaperGroupClickListener implements NewCardAdapter.OnCardGroupClickListener {
    final WallpaperDetailFragment fragment;

    WallpaperGroupClickListener(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType cardGroupViewType, Object obj, View view, int groupPosition) {
        handleGroupClick(cardGroupViewType, (BaseCell) obj, view, groupPosition);
    }

    public void handleGroupClick(ICardGroupViewType cardGroupViewType, BaseCell baseCell, View view, int groupPosition) {
        // The key pairs the fragment's wallpaperSeq with WALLPAPER_RELATED, the same pair later
        // given to createCacheArguments.
        String key = ApiCacheManager.cacheKey(this.fragment.wallpaperSeq, ListType.WALLPAPER_RELATED);
        int lastSeqByKey = ApiCacheManager.getLastSeqByKey(key);
        // Stores the adapter's items filtered to WALLPAPER cells and converted together with the
        // key's last stored sequence, along with the adapter's current hasMore and page values.
        ApiCacheManager.putSeqList(key, CollectionUtils.toSparseArrayByType(this.fragment.cardAdapter.getItemList(), CellItemType.WALLPAPER, lastSeqByKey), this.fragment.cardAdapter.isHasMore(), this.fragment.cardAdapter.getPage());
        // The tapped group position is recorded as the selected entry for this key and is logged
        // again in the analytics event.
        ApiCacheManager.setSelectedSeq(key, groupPosition);
        Intent intent = new Intent(this.fragment.getActivity(), WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createCacheArguments(this.fragment.wallpaperSeq, ListType.WALLPAPER_RELATED, -1, false));
        this.fragment.getActivity().startActivity(intent);
        FlurryTracker.logTypedEventWithIds(EventCode.WALLPAPER_END_CARD, -1, groupPosition);
    }
}
