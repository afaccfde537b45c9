/*
 * Header tab fragment for the theme category. Its tab info comes from the main callback's second
 * tab, tab contents are resolved through ThemeTab, and every tab change refreshes the new-item
 * badges.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.ui.badge.TabBadgeUpdater;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;
import com.peldatia.android.linedeco.ui.deco.HeaderTabFragment;

public class ThemeHeaderTabFragment extends HeaderTabFragment {
    public ThemeHeaderTabFragment() {
    }

    @Override
    public BaseTabList.TabInfo getTabInfo() {
        return this.getMainCallback().getSecondTabInfo();
    }

    @Override
    public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        // The badge refresh runs after the base class has handled each change.
        this.refresh();
    }

    @Override
    public void refresh() {
        TabBadgeUpdater.updateTabBadges(this.getTabHost(), this.getTabTagQueue(), R.id.timgb_imageView_top_new);
    }

    @Override
    protected DecoType getDecoType() {
        return DecoType.THEME;
    }

    @Override
    protected TabContentHost createTab(int tabTypeNo) {
        // ThemeTab.findByTabTypeNo returns null for an unknown type number, and that null is
        // passed back as is.
        return ThemeTab.findByTabTypeNo(tabTypeNo);
    }

    @Override
    protected int getTabCategory() {
        return R.string.android_title_deco_pack;
    }
}
