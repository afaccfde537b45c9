/*
 * Theme detail model built on BaseDeco: it stores preview image URLs, a raw integer theme type,
 * related gallery cells, recommended widget pack cells, bundled wallpapers and icons. Callers get
 * the type as a ThemeType through ThemeType.get, and get the wallpapers either as the raw list or
 * wrapped in a new BaseWallpaperList.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.ThemeType;

import java.util.List;

public class BaseTheme extends BaseDeco {

    private static final long serialVersionUID = 767974749068321298L;


    public ThemeType getThemeType() {
        return ThemeType.get(themeType);
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public List<BaseWallpaper> getWallpaperList() {
        return wallpaperList;
    }

    /**
     * Prefers the first preview image. With a null or empty preview list it falls back to the
     * thumbnailUrl inherited from the base class.
     */
    @Override
    public String getShareImageImageUrl() {
        List<String> previews = getPreview();
        if (previews == null || previews.size() == 0) {
            return thumbnailUrl;
        }
        return previews.get(0);
    }

    public List<String> getPreview() {
        return preview;
    }

    public void setPreview(List<String> preview) {
        this.preview = preview;
    }

    @Override
    public boolean isSeparated() {
        return false;
    }


    /**
     * Builds a new wrapper on every call, and that wrapper points at this theme's own list, so
     * changes made through the wrapper's list also show up here.
     */
    public BaseWallpaperList getWallpapers() {
        BaseWallpaperList baseWallpaperList = new BaseWallpaperList();
        baseWallpaperList.setList(wallpaperList);
        return baseWallpaperList;
    }


    public List<BaseIcon> getIconList() {
        return iconList;
    }


    List<String> preview;
    /**
     * Kept as the raw integer; getThemeType converts it on every read.
     */
    int themeType;
    List<BaseCell> relatedGalleryList;
    List<BaseCell> recommendedWidgetPackList;
    List<BaseWallpaper> wallpaperList;
    List<BaseIcon> iconList;

    String thumbnailUrlSmall;


    public List<BaseCell> getRecommendedWidgetPackList() {
        return recommendedWidgetPackList;
    }

    public void setRecommendedWidgetPackList(List<BaseCell> recommendedWidgetPackList) {
        this.recommendedWidgetPackList = recommendedWidgetPackList;
    }


    public List<BaseCell> getRelatedGalleryList() {
        return relatedGalleryList;
    }

    public void setRelatedGalleryList(List<BaseCell> relatedGalleryList) {
        this.relatedGalleryList = relatedGalleryList;
    }

    public String getThumbnailUrlSmall() {
        return thumbnailUrlSmall;
    }

    public void setThumbnailUrlSmall(String thumbnailUrlSmall) {
        this.thumbnailUrlSmall = thumbnailUrlSmall;
    }
}
