/*
 * Runs the wallpaper pick tab on BaseTabItemFragment: it supplies its group and item click
 * listeners and loads pages of tab cells from ApiManager. Clicks come back into its open methods.
 * openWallpaperDetail caches the full card list with the clicked position and then opens the
 * detail screen. openCollection launches the collection screen and logs it. openBannerScheme drops
 * the cell's timestamped entry and opens its scheme with banner parameters added.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CampaignBannerDetailType;
import com.peldatia.android.linedeco.bean.CampaignBannerType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;

import java.util.List;

public class WallpaperPickFragment extends BaseTabItemFragment {

    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener = new WallpaperPickTabGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener = new WallpaperItemClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dimension is read as a float through the application context and truncated to whole
        // pixels by the int cast.
        int topPadding = (int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.bricklist_pick_itemlist_top_margin);
        getListView().setContentsTopMargin(topPadding);
    }


    @Override
    protected DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }

    @Override
    protected NewCardAdapter.OnCardGroupClickListener<BaseCell> computeScrollTarget() {
        return groupClickListener;
    }

    @Override
    protected NewCardAdapter.OnCardItemClickListener<BaseCell> getCardItemClickListener() {
        return itemClickListener;
    }


    @Override
    protected void setScrollY(final int currentAutoLoadPageCount) {
        // Each page request sends the tab type, tab seq, the page count it is given, and the
        // fragment's random seed. Results come back through resultCallback.
        ApiManager.fetchTabCells(TabType.find(getTabType()), getTabSeq(), currentAutoLoadPageCount, getRandomSeed(), resultCallback);

    }

    protected void openWallpaperDetail(BaseCell cell, int position) {

        // fetchPositive is called only for cells whose item type differs from the wallpaper type
        // number.
        if (cell.getItemType() != CellItemType.WALLPAPER.getItemTypeNo())
            ApiManager.fetchPositive(cell.getItemSeq());

        // The raw list of every card item is cached, not just the clicked cell. The clicked
        // position, page count and hasMore go with it, so the detail screen can page through the
        // tab.
        List wallpapers = getCardAdapter().getItemList();

        // 상세페이지 관련 정보를 넘김.
        ApiCacheManager.refreshSeqList(getTabSeq(),
                ListType.TAB_LIST,
                CellItemType.WALLPAPER,
                position,
                getPageCount(),
                hasMoreItems(),
                wallpapers);

        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        // The tab seq is both seq and parentSeq, with -1 as subSeq, matching the TAB_LIST key that
        // was just refreshed.
        intent.putExtras(WallpaperDetailActivity.createTabArguments(getTabSeq(), ListType.TAB_LIST, -1, getTabSeq(), false));
        startActivity(intent);
    }

    protected void openCollection(BaseCell cell){
        Intent intent = new Intent(getActivity(), WallpaperCollectionActivity.class);
        intent.putExtras(WallpaperCollectionActivity.createArguments(cell.getItemSeq(), cell.getItemSeq(), false));
        startActivity(intent);

        // -1 is logged as the position because a collection opened from a card has no list
        // position here.
        FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_CARD_COLLECTION,getTabSeq() , cell.getItemSeq(),-1);

    }


    /**
     * 캠페인 배너 클릭처리.
     */
    protected void openBannerScheme(BaseCell cell) {
        // A null cell does nothing. Otherwise the timestamped entry for its seq is removed before
        // launching, and the scheme gets "?bannerType=" and "&bannerDetailType=" appended with
        // each enum's string form.
        if (null != cell) {
            ApiManager.removeByTimestamp(cell.getItemSeq());
            SchemeLauncher.openUrls(getActivity(), cell.getScheme() + "?bannerType=" + CampaignBannerType.CardBanner + "&bannerDetailType=" + CampaignBannerDetailType.Wallpaper);
        }
    }

}
