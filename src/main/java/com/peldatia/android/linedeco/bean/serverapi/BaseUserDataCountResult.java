/*
 * Four counts, one each for icons, themes, wallpapers and widget packs, filled either from a
 * DecoType map or one by one through the setters.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.DecoType;

import java.util.HashMap;

public class BaseUserDataCountResult {

    /**
     * Each map value is unboxed into an int, so the map must hold all four keys. A missing key
     * yields null, and unboxing it throws NullPointerException, as does passing a null map.
     */
    public BaseUserDataCountResult(HashMap<DecoType, Integer> map) {
        this.icon = map.get(DecoType.ICON);
        this.theme = map.get(DecoType.THEME);
        this.wallpaper = map.get(DecoType.WALLPAPER);
        this.widgetPack = map.get(DecoType.WIDGETPACK);
    }

    int icon;

    int theme;

    int wallpaper;

    int widgetPack;


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(int wallpaper) {
        this.wallpaper = wallpaper;
    }

    public int getWidgetPack() {
        return widgetPack;
    }

    public void setWidgetPack(int widgetPack) {
        this.widgetPack = widgetPack;
    }

}
