/*
 * Maps each wallpaper main tab to its TabType, the end-page type opened from it, and the fragment
 * class that renders it; fromTabTypeNo finds a tab by its TabType number.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;

/**
 * 배경화면 메인 탭정보를 가지고 있는 enum
 */
public enum WallpaperTab implements TabContentHost {
    /**
     * Declaration order matters to fromTabTypeNo, since the first tab whose TabType number matches
     * is returned.
     */
    WALLPAPER_FEATURED(TabType.FEATURED, EndPageType.WALLPAPER_COLLECTION, WallpaperFeaturedTabFragment.class),
    WALLPAPER_COLLECTION(TabType.COLLECTION, EndPageType.WALLPAPER_COLLECTION, WallpaperTabFragment.class),
    /**
     * TOP, NEW and PICK all use WallpaperPickFragment and open wallpaper detail; only their
     * TabType differs.
     */
    WALLPAPER_TOP(TabType.TOP, EndPageType.WALLPAPER_DETAIL, WallpaperPickFragment.class),
    WALLPAPER_NEW(TabType.NEW, EndPageType.WALLPAPER_DETAIL, WallpaperPickFragment.class),
    WALLPAPER_PICK(TabType.PICK, EndPageType.WALLPAPER_DETAIL, WallpaperPickFragment.class),
    WALLPAPER_PERSONAL(TabType.PERSONAL, EndPageType.WALLPAPER_DETAIL, WallpaperPersonalTabFragment.class),
    /**
     * The category tab opens the category list end page and is rendered by CategoryTabFragment.
     */
    WALLPAPER_CATEGORY(TabType.CATEGORY, EndPageType.WALLPAPER_CATEGORY_LIST, CategoryTabFragment.class);

    private TabType tabType;
    private EndPageType endPageType;
    private Class<? extends Fragment> fragmentClass;

    WallpaperTab(TabType tabType, EndPageType endPageType, Class<? extends Fragment> fragmentClass) {
        this.tabType = tabType;
        this.endPageType = endPageType;
        this.fragmentClass = fragmentClass;
    }

    /**
     * Scans every tab in declaration order and returns the first match, or null when no tab has
     * that number, so callers must handle null.
     */
    public static WallpaperTab fromTabTypeNo(int tabTypeNo) {
        for (WallpaperTab tab : WallpaperTab.values()) {
            if (tab.getTabType().getTabTypeNo() == tabTypeNo) {
                return tab;
            }
        }
        return null;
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

}
