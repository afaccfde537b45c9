/*
 * Enum of theme tabs that pairs each tab type with an end page type and the fragment class hosting
 * its content; ThemeHeaderTabFragment.createTab looks tabs up here. FEATURED and TOP share
 * ThemeTabFragment, and NEW and PICK share ThemePickFragment.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;

public enum ThemeTab implements TabContentHost {
    /**
     * Only the featured and collection tabs lead to THEME_COLLECTION end pages; the rest lead to
     * THEME_DETAIL.
     */
    THEME_FEATURED(TabType.FEATURED, EndPageType.THEME_COLLECTION, ThemeTabFragment.class),
    THEME_COLLECTION(TabType.COLLECTION, EndPageType.THEME_COLLECTION, ThemeListFragment.class),
    THEME_TOP(TabType.TOP, EndPageType.THEME_DETAIL, ThemeTabFragment.class),
    THEME_NEW(TabType.NEW, EndPageType.THEME_DETAIL, ThemePickFragment.class),
    THEME_PICK(TabType.PICK, EndPageType.THEME_DETAIL, ThemePickFragment.class),
    THEME_APP_RECOMMEND(TabType.APP_RECOMMEND, EndPageType.THEME_DETAIL, AppRecommendThemeFragment.class)
    ;

    private TabType tabType;
    private EndPageType endPageType;
    private Class<? extends Fragment> fragmentClass;

    private ThemeTab(TabType tabType, EndPageType endPageType, Class<? extends Fragment> fragmentClass) {
        this.tabType = tabType;
        this.endPageType = endPageType;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public TabType getTabType() {
        return tabType;
    }

    @Override
    public EndPageType getEndPageType() {
        return endPageType;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public static ThemeTab findByTabTypeNo(int tabTypeNo) {
        // Linear scan in declaration order that returns the first tab whose type number matches,
        // or null if none does.
        for(ThemeTab tab : values()) {
            if (tab.getTabType().getTabTypeNo() == tabTypeNo) {
                return tab;
            }
        }
        return null;
    }
}
