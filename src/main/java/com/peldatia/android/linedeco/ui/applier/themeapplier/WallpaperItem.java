/*
 * Row model for the wallpaper list, holding a wallpaper, a selected flag and a type. buildItems
 * turns a theme's wallpapers into LINEDECO_WALLPAPER rows and appends one CURRENT_WALLPAPER row
 * whose wallpaper is null.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

import java.util.ArrayList;
import java.util.List;

class WallpaperItem {
    public static final int LINEDECO_WALLPAPER = 0;
    public static final int CURRENT_WALLPAPER = 1;

    private BaseWallpaper wallpaper;
    private boolean selected;
    private int type;

    public WallpaperItem(final BaseWallpaper wallpaper, boolean isSelected, int type) {
        this.wallpaper = wallpaper;
        this.selected = isSelected;
        this.type = type;
    }

    public BaseWallpaper getWallpaper() {
        return wallpaper;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getType() {
        return type;
    }

    /**
     * Each wallpaper is stamped with the theme's sequence before it is wrapped. Example: two
     * wallpapers give three rows, the last being CURRENT_WALLPAPER. A theme with no wallpapers
     * gives an empty list without the current row.
     */
    public static ArrayList<WallpaperItem> buildItems(BaseTheme baseTheme) {
        if (!hasWallpapers(baseTheme)) {
            return new ArrayList<WallpaperItem>();
        }

        ArrayList<WallpaperItem> items = new ArrayList<WallpaperItem>();
        for (final BaseWallpaper wallpaper : baseTheme.getWallpaperList()) {
            wallpaper.setThemeSeq(baseTheme.getThemeSeq());
            items.add(new WallpaperItem(wallpaper, false, LINEDECO_WALLPAPER));
        }
        // add item for use current wallpaper
        items.add(new WallpaperItem(null, false, CURRENT_WALLPAPER));
        return items;
    }

    /**
     * A null or empty list counts as no wallpapers; a null theme throws NullPointerException.
     */
    public static boolean hasWallpapers(BaseTheme baseTheme) {
        List<BaseWallpaper> wallpaperList = baseTheme.getWallpaperList();
        return !(wallpaperList == null || wallpaperList.size() == 0);
    }
}
