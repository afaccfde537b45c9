package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.BaseCardItemData;

import java.io.Serializable;
import java.util.List;

/**
 * The launcher icon screen's tabs: the first tab lists categories, the other sub tabs show icon
 * grids. defaultTabIndex is the tab shown first.
 */
public class BaseSupportLauncherIconTabList extends BaseResponse {
    private static final long serialVersionUID = 7792496133512946871L;

    List<SubTab> subTabs;
    List<Category> categories;
    int defaultTabIndex;

    public List<SubTab> getSubTabs() {
        return subTabs;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public int getDefaultTabIndex() {
        return defaultTabIndex;
    }

    /**
     * An icon category; the list is handed to the category tab in its arguments, whose cards show
     * its image and name.
     */
    public static class Category implements Serializable, BaseCardItemData {
        private static final long serialVersionUID = -1270916612963713964L;

        int categorySeq;
        String displayName;
        String thumbnailUrl;

        public int getCategorySeq() {
            return categorySeq;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        /** Always 0: a category has no color. */
        public int getColor() {
            return 0;
        }
    }

    public static class SubTab implements Serializable {
        private static final long serialVersionUID = 2791187400851137318L;

        int categorySeq;
        String displayName;

        public int getCategorySeq() {
            return categorySeq;
        }

        public String getDisplayName() {
            return displayName;
        }
    }
}
