/*
 * Personal wallpaper tab built on BaseTabItemFragment, with initAdapter deciding what it shows.
 * With no top tags it shows the no-personal-data view. On first activation it records the
 * activation in preferences, clears the card adapter and brick view, and requests page 1 through
 * setScrollY. Once activated, later calls do nothing. A PersonalTabReceiver registered in onResume
 * and removed in onPause calls onPersonalTabSelected, which reruns initAdapter after any earlier
 * load. Click listeners route taps to onWallpaperClick, openCollection and openBanner, which start
 * the detail, collection or scheme screens.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.SearchTabType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.broadcast.PersonalTabCallback;
import com.peldatia.android.linedeco.ui.broadcast.PersonalTabReceiver;
import com.peldatia.android.linedeco.ui.common.EmptyViewActionListener;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.ui.search.SearchActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class WallpaperPersonalTabFragment extends BaseTabItemFragment implements EmptyViewActionListener, PersonalTabCallback {

    private static final String LOG_TAG = WallpaperPersonalTabFragment.class.getSimpleName();

    private BroadcastReceiver receiver;
    /**
     * Static, so it is shared by every instance and kept for the life of the process. The first
     * setScrollY call sets it, and nothing in this class clears it.
     */
    private static boolean loaded = false;
    /**
     * Both listeners hold a reference back to this fragment and reach the base class through
     * computeScrollTarget and getCardItemClickListener.
     */
    private NewCardAdapter.OnCardGroupClickListener<BaseCell> groupClickListener =
            new WallpaperPersonalGroupClickListener(this);
    private NewCardAdapter.OnCardItemClickListener<BaseCell> itemClickListener =
                    new WallpaperPersonalItemClickListener(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
    }

    @Override
    public void onSeeNewWallpaperClick(View view) {
        SchemeLauncher.openUrls(getActivity(), "linedeco://wallpaper/new");
    }

    @Override
    public void onSearchWallpapersClick(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtras(SearchActivity.createSearchArguments(SearchTabType.SEARCH_WALLPAPER));
        startActivity(intent);
    }

    public void initAdapter() {
        // With an empty top-tag list, the empty view is shown with this fragment as its action
        // listener (see onSeeNewWallpaperClick and onSearchWallpapersClick). The activation flag
        // is left unset.
        if (LineDecoApplication.themeManager.getTopTagSeqs().size() == 0) {
            AppLog.debug(LOG_TAG, "No tags...");
            getPageController().setWallpaperListener((EmptyViewActionListener) this);
            showNoPersonalData();
            return;
        }

        // Activation is stored in preferences, so the reset below runs only while that flag is
        // false. Later calls return here.
        if (PreferenceHelper.isWallpaperPersonalTabActivated()) {
            AppLog.debug(LOG_TAG, "Already Activate");
            return;
        } else {
            if(!PreferenceHelper.isCategoryPersonalItemActivated()) {
                LineDecoApplication.reloadWidgetIds();
            }

            // The flag must be set before setScrollY runs below, because setScrollY sends no
            // request while it is false.
            PreferenceHelper.setWallpaperPersonalTabActivated(true);
        }

        // Without a list view, activation is still recorded but no page is requested.
        BrickListView list = getListView();
        if (list != null) {
            list.scrollTo(0, 0);
            TabItemBrickCardAdapter cardAdapter = getCardAdapter();
            if (cardAdapter != null)
                cardAdapter.clearOnlyCardMetaDatasAndItemList();
            BrickAdapterView brickAdapter = list.getContentsAdapterView();
            if (brickAdapter != null)
                brickAdapter.reset();

            // The page count goes back to 0 before page 1 is requested, so paging starts over.
            setPageCount(0);

            setScrollY(1);
        }
    }

    @Override
    public void onPersonalTabSelected(BroadcastReceiver receiver) {
        if (loaded) {
            AppLog.debug(LOG_TAG, "isLoaded:" + loaded);
            initAdapter();
        }
    }

    /**
     * The null check keeps repeated onResume calls from registering a second receiver.
     */
    private void registerReceiver() {
        if (receiver == null)
            receiver = PersonalTabReceiver.registerPersonalTabReceiver(getActivity(), this);
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            try {
                // An IllegalArgumentException is swallowed and the field is still cleared, so the
                // next registerReceiver call registers a new receiver.
                PersonalTabReceiver.unregisterReceiver(getActivity(), receiver);
            } catch (IllegalArgumentException e) {
                // ignore
            }
            receiver = null;
        }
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
    public void onPause() {
        super.onPause();
        unregisterReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void setScrollY(int index) {
        loaded = true;
        // loaded is set even when no fetch follows because there are no tags, or because the tab
        // is not activated yet: initAdapter activates it and then asks for page 1 itself.
        if (LineDecoApplication.themeManager.getTopTagSeqs().size() == 0
                || !PreferenceHelper.isWallpaperPersonalTabActivated()) {
            AppLog.debug(LOG_TAG, "No tags...");
            return;
        }

        // initAdapter passes 1 as the index. Results go to the base class's resultCallback.
        ApiManager.fetchTabCells(TabType.find(getTabType()),
                getTabSeq(), index, getRandomSeed(), resultCallback);
    }

    protected void onWallpaperClick(BaseCell resultData, int sectionPosition) {
        if (resultData.getItemType() != CellItemType.WALLPAPER.getItemTypeNo()) {
            ApiManager.fetchPositive(resultData.getItemSeq());
        }
        List<BaseCell> resultList = getCardAdapter().getItemList();

        // The current item list, position, page count and more-items flag are stored in
        // ApiCacheManager under this tab's sequence. The detail activity is then opened with the
        // same tab sequence and TAB_LIST.
        ApiCacheManager.refreshSeqList(
                getTabSeq(), ListType.TAB_LIST,
                CellItemType.WALLPAPER, sectionPosition, getPageCount(), hasMoreItems(), resultList);

        Intent intent = new Intent(getActivity(), WallpaperDetailActivity.class);
        intent.putExtras(WallpaperDetailActivity.createTabArguments(getTabSeq(), ListType.TAB_LIST,
                -1, getTabSeq(), false));
        startActivity(intent);
    }

    protected void openCollection(BaseCell cellData) {
        Intent intent = new Intent(getActivity(), WallpaperCollectionActivity.class);
        // The cell's item sequence is passed as both of the first two arguments.
        intent.putExtras(WallpaperCollectionActivity.createArguments(
                cellData.getItemSeq(), cellData.getItemSeq(), false));
        startActivity(intent);

        FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_CARD_COLLECTION,
                getTabSeq(), cellData.getItemSeq(), -1);
    }

    protected void openBanner(BaseCell resultData) {
        // A null cell is ignored. Otherwise removeByTimestamp is called with the item sequence
        // before the scheme URL is opened.
        if (resultData != null) {
               ApiManager.removeByTimestamp(resultData.getItemSeq());
            SchemeLauncher.openUrls(getActivity(), resultData.getScheme());
        }
    }
}
