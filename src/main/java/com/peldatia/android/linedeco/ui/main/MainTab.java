/*
 * Main bottom tabs, each pairing a deco type tag with a tracking event code and a fixed position
 * from 0 to 4. findTitleByTag maps a tag to that event code.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.event.EventCode;

public enum MainTab {
    wallpaper(DecoType.WALLPAPER.getTag(), EventCode.TAB_WALLPAPER.getCode(), 0),
    theme(DecoType.THEME.getTag(), EventCode.TAB_DECOPACK.getCode(), 1),
    widget(DecoType.WIDGETPACK.getTag(), EventCode.TAB_WIDGET.getCode(), 2),
    gallery(DecoType.GALLERY.getTag(), EventCode.TAB_GALLERY.getCode(), 3),
    more(DecoType.MORE.getTag(), EventCode.TAB_MORE.getCode(), 4);

    private String tag;
    private String title;
    private int position; // from 0 to 4

    MainTab(String tag, String title, int position) {
        this.tag = tag;
        this.title = title;
        this.position = position;
    }

    /**
     * Scans in declaration order and returns the first tab whose tag matches, or null when no tab
     * matches.
     */
    public static String findTitleByTag(String tag) {
        for (MainTab tab : MainTab.values()) {
            if (tab.tag.equals(tag)) {
                return tab.title;
            }
        }

        return null;
    }
}
