/*
 * Builds the icon tabs once the tab list arrives. The first tab shows IconCategoryListFragment
 * with the whole category list passed as a serialized argument. It is titled with the first sub
 * tab's name and keyed by the first category's sequence. Each further sub tab becomes an icon grid
 * tab keyed by its own sequence, and the server's default index picks the selected tab.
 */
package com.peldatia.android.linedeco.support;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList.Category;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconTabList.SubTab;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;

import java.io.Serializable;
import java.util.List;

class IconTabListCallback implements ResultCallback<BaseSupportLauncherIconTabList> {
    final IconCategoryTabsFragment fragment;

    IconTabListCallback(IconCategoryTabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseSupportLauncherIconTabList list) {
        // Switches the status view to content before reading the response.
        if (fragment.statusView != null)
            fragment.statusView.setState(EmptyViewState.CONTENT);

        List<SubTab> subTabCategories = list.getSubTabs();
        List<Category> categories = list.getCategories();
        // Both lists are read at index 0, so the response must hold at least one sub tab and one
        // category.
        String displayName = subTabCategories.get(0).getDisplayName();
        ThemeTab theme = ThemeTab.THEME_COLLECTION;
        FragmentActivity activity = fragment.getActivity();
        // With no activity attached, no tabs are added.
        if (activity != null) {
            // 첫번째 tab 은 category 목록
            View indicatorView = TabIndicatorViews.createSubTab(activity, displayName);
            Bundle bundle = new Bundle();
            // CategoryDataAdapter reads this list back under the same "category" key.
            bundle.putSerializable("category", (Serializable) categories);
            fragment.getTabHost().addTabWithFactory(
                    fragment.getTabHost().newTabSpec(String.valueOf(categories.get(0).getCategorySeq()))
                            .setIndicator(indicatorView),
                    theme, bundle, false);

            // 나머지 sub tab 은 icon grid
            for (int i = 1; i < subTabCategories.size(); i++) {
                // Index 0 is already the category tab, so three sub tabs give one category tab and
                // two grid tabs.
                SubTab category = subTabCategories.get(i);
                ThemeTab featuredTheme = ThemeTab.THEME_FEATURED;
                View tabIndicatorView = TabIndicatorViews.createSubTab(fragment.getActivity(),
                        category.getDisplayName());
                // The tab tag is the sub tab's category sequence, and no arguments bundle is
                // passed to grid tabs.
                fragment.getTabHost().addTabWithFactory(
                        fragment.getTabHost().newTabSpec(String.valueOf(category.getCategorySeq()))
                                .setIndicator(tabIndicatorView), featuredTheme, null, false);
            }

            // set default tab position
            int firstTabIndex = list.getDefaultTabIndex();
            // The index counts tabs in the order they were added, so 0 is the category tab.
            fragment.getTabHost().setCurrentTab(firstTabIndex);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Shows the error state for this error type; the status view's click goes to
        // TabClickListener.
        fragment.statusView.setErrorState(EmptyViewState.ERROR, errorType);
    }
}
