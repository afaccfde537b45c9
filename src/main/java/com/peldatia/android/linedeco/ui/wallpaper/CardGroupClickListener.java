/*
 * Opens the wallpaper detail screen when a card group in the collection list is tapped. It first
 * refreshes ApiCacheManager's sequence list for this collection with the tapped position, the
 * activity's page and hasMore, and the adapter's current items. It then starts
 * WallpaperDetailActivity with a bundle from createCacheArguments built from the decoSeq,
 * ListType.COLLECTION and the componentSeq. Last, it logs a tap event chosen by the column count
 * held in startPage.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class CardGroupClickListener implements NewCardAdapter.OnCardGroupClickListener {

    final WallpaperCollectionActivity activity;

    CardGroupClickListener(WallpaperCollectionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCardGroupClick(ICardGroupViewType viewType, Object object, View view, int position) {
        // The cast needs the clicked object to be a BaseCell, or a ClassCastException is thrown
        // before anything opens.
        openDetail(viewType, (BaseCell) object, view, position);
    }

    public void openDetail(ICardGroupViewType viewType, BaseCell cellData, View view, int position) {
        // refresh api cache manager list
        ApiCacheManager.refreshSeqList(activity.getDecoSeq(), ListType.COLLECTION, CellItemType.WALLPAPER, position, activity.page, activity.hasMore, activity.adapter.getItemList());

        Intent intent = new Intent(activity, WallpaperDetailActivity.class);
        Bundle bundle = WallpaperDetailActivity.createCacheArguments(activity.getDecoSeq(), ListType.COLLECTION, activity.getComponentSeq(), false);

        intent.putExtras(bundle);
        // startPage holds the column count that CollectionDetailCallback sets. A value of 1 or 2
        // logs the matching event, and any other value logs nothing.
        activity.startActivity(intent);

        // single-column and dual-column layouts are logged as separate events
        if (activity.startPage == 1)
            FlurryTracker.logTypedEventWithIds(EventCode.COLLECTION_END_WALLPAPER_CARD1, -1, position);
        else if (activity.startPage == 2)
            FlurryTracker.logTypedEventWithIds(EventCode.COLLECITON_END_WALLPAPER_CARD2, -1, position);

    }
}
