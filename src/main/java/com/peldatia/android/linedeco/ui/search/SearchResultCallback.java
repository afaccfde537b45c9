/*
 * Handles the search response for SearchTabsFragment. If the fragment is not detached, it shows
 * content, stores the requested tab's cells in the activity's resultStore and adds four result
 * tabs: wallpaper, icon, deco pack and widget. Each tab's title and "count" argument carry that
 * type's total from ItemCounts, and the fragment's tabType is selected afterwards. On error the
 * tab host is put in its error state.
 */
package com.peldatia.android.linedeco.ui.search;

import android.os.Bundle;
import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.ItemCounts;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;

class SearchResultCallback implements ResultCallback<BaseCellList> {
    final SearchTabsFragment resultFragment;
    final SearchActivity activity;

    SearchResultCallback(SearchTabsFragment resultFragment, SearchActivity activity) {
        this.resultFragment = resultFragment;
        this.activity = activity;
    }

    @Override
    public void onResult(BaseCellList bcl) {
        // A response that comes back after the fragment is detached is dropped.
        if (resultFragment.detached) {
        } else {
            resultFragment.tabHost.setState(EmptyViewState.CONTENT);
            ItemCounts itemCounts = bcl.getItemCounts();

            // The order here fixes the mapping: index 0 wallpaper, 1 icon, 2 icon pack (shown on
            // the deco pack tab), 3 widget pack.
            int counts[] = {
                    itemCounts.getWallpaper(),
                    itemCounts.getIcon(),
                    itemCounts.getIconPack(),
                    itemCounts.getWidgetPack()
            };

            // The cells are keyed by the requested tab's deco type number, the value that
            // setScrollY compares with resultStore.getPage() before reusing them.
            activity.resultStore.updateCells(resultFragment.tabType.getDecoType().getTypeNo(), bcl.getPagingList(),
                    bcl.isHasMore());

            // The title is the label followed by the count, e.g. "(12)". A count of 0 makes the
            // tab open in its empty state.
            String wallpaperTitle = resultFragment.getString(R.string.android_title_wallpaper) + "(" + counts[0] + ")";
            Bundle wallpaperBundle = new Bundle();
            wallpaperBundle.putInt("count", counts[0]);
            View wallpaperTabView = TabIndicatorViews.createSubTab(resultFragment.getActivity(), wallpaperTitle);
            resultFragment.getTabHost().addFragmentTab(resultFragment.getTabHost().newTabSpec(wallpaperTitle).setIndicator(wallpaperTabView),
                    WallpaperSearchResultFragment.class, wallpaperBundle, true);

            String iconTitle = resultFragment.getString(R.string.android_title_icon) + "(" + counts[1] + ")";
            Bundle iconBundle = new Bundle();
            iconBundle.putInt("count", counts[1]);
            View iconTabView = TabIndicatorViews.createSubTab(resultFragment.getActivity(), iconTitle);
            resultFragment.getTabHost().addFragmentTab(resultFragment.getTabHost().newTabSpec(iconTitle).setIndicator(iconTabView),
                    SearchIconListFragment.class, iconBundle, true);

            String themeTitle = resultFragment.getString(R.string.android_title_deco_pack) + "(" + counts[2] + ")";
            Bundle themeBundle = new Bundle();
            themeBundle.putInt("count", counts[2]);
            View themeTabView = TabIndicatorViews.createSubTab(resultFragment.getActivity(), themeTitle);
            resultFragment.getTabHost().addFragmentTab(resultFragment.getTabHost().newTabSpec(themeTitle).setIndicator(themeTabView),
                    ThemeSearchResultFragment.class, themeBundle, true);

            String widgetTitle = resultFragment.getString(R.string.android_title_widget) + "(" + counts[3] + ")";
            Bundle widgetBundle = new Bundle();
            widgetBundle.putInt("count", counts[3]);
            View widgetTabView = TabIndicatorViews.createSubTab(resultFragment.getActivity(), widgetTitle);
            resultFragment.getTabHost().addFragmentTab(resultFragment.getTabHost().newTabSpec(widgetTitle).setIndicator(widgetTabView),
                    WidgetPackSearchFragment.class, widgetBundle, true);

            // Selection runs only after all four tabs exist, so any of them can be chosen.
            resultFragment.selectTab(resultFragment.tabType);

        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Unlike onResult, this does not check whether the fragment is detached.
        resultFragment.tabHost.setErrorState(EmptyViewState.ERROR, errorType);
    }
}
