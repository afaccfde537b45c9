/*
 * Holds a widget pack from the server: preview image URLs, its wallpapers and widgets, a related
 * icon pack, and lists of recommended and related cells. Most members only store what the response
 * supplies. The logic is in the widget lookups, which scan widgetList for a given type, for the
 * clock widget, or for any widget this app can run at its supported version. getWidget and
 * getWidgetType rely on the first list entry, while getClockWidgetSeq turns a missing clock widget
 * into -1.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

public class BaseWidgetPack extends BaseDeco {

    private static final long serialVersionUID = 6827154364974449410L;
    int themeType;
    List<String> preview;
    List<BaseWallpaper> wallpaperList;
    List<BaseWidget> widgetList;
    BaseTheme relatedIconPack;
    List<BaseCell> recommendedIconPackList;
    List<BaseCell> recommendedWidgetPackList;
    List<BaseCell> relatedGalleryList;
    String thumbnailUrlSmall;

    @Override
    public DecoType getDecoType() {
        return DecoType.WIDGETPACK;
    }

    @Override
    public boolean isSeparated() {
        return false;
    }

    public int getThemeType() {
        return this.themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    @Override
    public String getShareImageImageUrl() {
        List<String> tmpList = this.getPreview();
        // Falls back to the inherited thumbnail URL when there are no previews; otherwise the
        // first preview is shared.
        String shareImageUrl = tmpList == null || tmpList.size() == 0 ? thumbnailUrl : tmpList.get(0);
        return shareImageUrl;
    }

    public List<String> getPreview() {
        return preview;
    }

    public void setPreview(List<String> preview) {
        this.preview = preview;
    }

    public BaseWallpaperList getWallpapers() {
        // Builds a new wrapper on each call and hands it this pack's wallpaperList.
        BaseWallpaperList baseWallpaperList = new BaseWallpaperList();
        baseWallpaperList.setList(this.wallpaperList);
        return baseWallpaperList;
    }

    public List<BaseWallpaper> getWallpaperList() {
        return wallpaperList;
    }

    public List<BaseWidget> getWidgetList() {
        return widgetList;
    }

    public void setWidgetList(List<BaseWidget> widgetList) {
        this.widgetList = widgetList;
    }

    public BaseTheme getRelatedIconPack() {
        return relatedIconPack;
    }

    public void setRelatedIconPack(BaseTheme relatedIconPack) {
        this.relatedIconPack = relatedIconPack;
    }

    public List<BaseCell> getRecommendedIconPackList() {
        return recommendedIconPackList;
    }

    public void setRecommendedIconPackList(List<BaseCell> recommendedThemeList) {
        this.recommendedIconPackList = recommendedThemeList;
    }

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

    public void setWallpaperList(List<BaseWallpaper> wallpaperList) {
        this.wallpaperList = wallpaperList;
    }

    public boolean hasSpecialWidget(WidgetType param) {
        // Returns false for a list the helper treats as empty; otherwise returns true on the first
        // widget whose type equals the argument.
        if (CollectionUtils.isEmptyObject(this.getWidgetList())) return false;
        for (BaseWidget w : this.getWidgetList()) {
            if (w.getWidgetType().equals(param)) return true;
        }

        return false;
    }

    /**
     * 지원하는 위젯을 하나라도 가지고 있는지 여부 체크
     */
    public boolean hasHandlingWidget() {
        // A widget counts as handled when its type is one of LineDecoApplication.widgetTypes and
        // its minimum version does not exceed that type's compatible version: minimum 2 against
        // compatible 3 passes, minimum 4 against 3 does not.
        if (widgetList == null || widgetList.isEmpty()) return false;

        for (BaseWidget w : widgetList) {
            for (WidgetType type : LineDecoApplication.widgetTypes) {
                if (w.getWidgetType() == null) return false;

                if (w.getWidgetType().equals(type) && w.getMinWidgetVersion() <= type.getCompatibleVersion()) {
                    return true;
                }
            }


        }

        return false;

    }

    public BaseWidget getClockWidget() {
        // Returns the first widget of type CLOCK, or null when the list is null or holds no clock
        // widget.
        if (this.getWidgetList() == null) return null;
        for (BaseWidget w : this.getWidgetList()) {
            if (WidgetType.CLOCK.equals(w.getWidgetType())) {
                return w;
            }
        }

        return null;
    }

    public BaseWidget getWidget() {
        // The list must be non-null and non-empty, since the first entry is read without a check.
        BaseWidget w = this.getWidgetList().get(0);
        if (w == null) return null;

        return w;
    }

    public WidgetType getWidgetType() {
        BaseWidget w = this.getWidget();
        // Throws IllegalStateException when the first list entry is null.
        if (w == null) throw new IllegalStateException("WidgetType is null");
        return w.getWidgetType();
    }

    public int getClockWidgetSeq() {
        BaseWidget w = this.getClockWidget();
        // -1 stands for a pack without a clock widget.
        return w != null ? w.getWidgetSeq() : -1;
    }

    public String getThumbnailUrlSmall() {
        return thumbnailUrlSmall;
    }

    public void setThumbnailUrlSmall(String thumbnailUrlSmall) {
        this.thumbnailUrlSmall = thumbnailUrlSmall;
    }
}
