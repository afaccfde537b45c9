/*
 * Header tab fragment for wallpaper decorations. Its sub tabs come from the main callback's first
 * tab info, and each tab type number maps to a host through WallpaperTab.fromTabTypeNo. On a tab
 * change it finds the matching sub tab and broadcasts when a personal or category tab was
 * selected. It then refreshes the tab badges.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.ui.badge.TabBadgeUpdater;
import com.peldatia.android.linedeco.ui.broadcast.CategoryTabReceiver;
import com.peldatia.android.linedeco.ui.broadcast.PersonalTabReceiver;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;
import com.peldatia.android.linedeco.ui.deco.HeaderTabFragment;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class WallpaperHeaderTabFragment extends HeaderTabFragment {

    @Override protected DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }

    @Override
    protected TabContentHost createTab(int tabTypeNo) {
        return WallpaperTab.fromTabTypeNo(tabTypeNo);
    }

    @Override
    protected int getTabCategory() {
        return R.string.android_title_wallpaper;
    }

    @Override public BaseTabList.TabInfo getTabInfo() {
        // Always the first tab info, whose sub tabs onTabChanged searches.
        return this.getMainCallback().getFirstTabInfo();
    }

    @Override public void onTabChanged(String tabId) {
        super.onTabChanged(tabId);
        List<BaseTabList.TabSubInfo> tabSubInfoList = getTabInfo().getSubTabs();
        for (BaseTabList.TabSubInfo info : tabSubInfoList) {
            // Tab ids are the decimal text of each sub tab's sequence, so sequence 12 matches id
            // "12".
            if (Integer.toString(info.getTabSeq()).equals(tabId)) {
                // The host is created only to read its tab type here; it is not attached anywhere
                // in this method.
                TabContentHost tabContentHost = this.createTab(info.getTabType());
                if (tabContentHost != null) {
                    TabType tabType = tabContentHost.getTabType();
                    // Only personal and category tab types broadcast; a null or other type sends
                    // nothing.
                    if (tabType != null && tabType.equals(TabType.PERSONAL)) {
                        AppLog.debug("fdafa", "reload!!");
                        PersonalTabReceiver.sendPersonalTabSelected(this.getActivity());
                    } else if (tabType != null && tabType.equals(TabType.CATEGORY)) {
                        CategoryTabReceiver.sendCategoryTabSelected(this.getActivity());
                    }
                }
                // Only the first matching sub tab is handled.
                break;
            }
        }
        // Badges refresh on every tab change, whether or not a sub tab matched.
        refresh();
    }

    @Override public void refresh() {
        TabBadgeUpdater.updateTabBadges(getTabHost(), getTabTagQueue(), R.id.timgb_imageView_top_new);
    }
}
