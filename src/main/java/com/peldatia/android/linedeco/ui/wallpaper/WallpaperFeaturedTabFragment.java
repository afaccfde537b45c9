/*
 * Runs the featured wallpaper tab: it gives the base TabItemFragment four click listeners and
 * turns their clicks into wallpaper detail launches. Both open methods fill a
 * WallpaperLaunchParams and pass it to startWallpaperDetail. That method refreshes the
 * ApiCacheManager seq list and then starts WallpaperDetailActivity with arguments naming the same
 * seq and list type. A collection launch browses a header cell's sub items, while a tab launch
 * browses the whole loaded tab list with its paging state.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.main.TabItemFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

public class WallpaperFeaturedTabFragment extends TabItemFragment {

    /**
     * Each listener is built once around this fragment, so the overrides below always return the
     * same instance.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> cardGroupClickListener = new WallpaperTabGroupListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> cardItemClickListener = new WallpaperTabItemListener(this);

    private NewCardAdapter.OnCardGroupClickListener<BaseCell> tabGroupClickListener = new WallpaperTabCardGroupListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> tabItemClickListener = new WallpaperTabItemCardListener(this);


    @Override
    protected DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }


    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> addFooter() {
        return cardGroupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> computeScrollTarget() {
        return cardItemClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> getPagingGroupClickListener() {
        return tabGroupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getPagingItemClickListener() {
        return tabItemClickListener;
    }

    protected void openCollectionWallpaper(BaseCell cell, int modelPosition, int position) {
        // modelPosition indexes the header adapter to find the parent cell, whose sub items become
        // the detail list. A null parent skips both the launch and the Flurry log.
        BaseCell parentAllCell = (BaseCell) getHeaderAdapter().getItem(modelPosition);
        if (parentAllCell != null) {
            WallpaperLaunchParams params = new WallpaperLaunchParams();
            params.listType = ListType.COLLECTION;
            params.seq = parentAllCell.getItemSeq();
            // A collection list always starts at page 0 with hasMore true. seq and subSeq both
            // take the parent's seq, while parentSeq is -1.
            params.parentSeq = -1;
            params.subSeq = parentAllCell.getItemSeq();
            params.cellSeq = cell.getItemSeq();
            params.position = position;
            params.currentPage = 0;
            params.hasMore = true;
            params.items = parentAllCell.getSubItems();
            startWallpaperDetail(params);

            FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_COLLECTION, getTabSeq(), parentAllCell.getItemSeq(), modelPosition);
        }
    }


    protected void openWallpaperTab(BaseCell cell , int modelPosition){
        WallpaperLaunchParams params = new WallpaperLaunchParams();
        params.listType = ListType.TAB_LIST;
        params.parentSeq = getTabSeq();
        params.seq = getTabSeq();
        params.subSeq = 0;
        params.cellSeq = cell.getItemSeq();
        // The whole loaded tab list is passed with the current page and hasMore, so the detail
        // list carries the tab's paging state. seq and parentSeq are both the tab seq, and subSeq
        // is 0.
        params.position = modelPosition;
        params.currentPage = getCurrentPage();
        params.hasMore = hasMoreItems();
        params.items = getAdapter().getItemList();
        startWallpaperDetail(params);

        FlurryTracker.logTypedEventFull(EventCode.WALLPAPER_TAB_CARD, getTabSeq(), 0, modelPosition, false);
    }

    private void startWallpaperDetail(WallpaperLaunchParams params) {
        // The cache is refreshed before the activity starts. For example, a tab launch with tab
        // seq 12 at modelPosition 3 calls refreshSeqList(12, TAB_LIST, WALLPAPER, 3, page,
        // hasMore, items), then createTabArguments(12, TAB_LIST, 0, 12, false), whose order is
        // seq, list type, subSeq, parentSeq.
        ApiCacheManager.refreshSeqList(params.seq, params.listType, CellItemType.WALLPAPER, params.position, params.currentPage, params.hasMore, params.items);
        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createTabArguments(params.seq, params.listType, params.subSeq, params.parentSeq, false));
        startActivity(intent);
    }

}
