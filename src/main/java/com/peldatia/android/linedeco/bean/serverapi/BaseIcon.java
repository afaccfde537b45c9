/*
 * An icon deco that reports DecoType.ICON, is identified by iconSeq through getDecoSeq and
 * setDecoSeq, and shares its download URL. It links to an app (name, sequence, package, activity
 * and mapping info), to lists of related and similar icons, and to a BaseTheme. Its theme sequence
 * is read from that related theme rather than from its own field. Its downloaded-theme flag is a
 * copy taken when setThemeDownloaded() is called. Icons sort by display name.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.bean.DecoType;

import java.util.List;

public class BaseIcon extends BaseDeco implements BaseCardItemData, Comparable<BaseIcon> {
    private static final long serialVersionUID = 3754211832959223738L;

    String downloadUrl;
    int iconSeq;
    String appName;
    String iconId;
    String usedIconName;
    int appSeq;
    String linkPackage;
    String activityInfoName;
    String backgroundColor;
    String originalUrl;
    String themeName;
    BaseIconMapping iconMappingInfo;

    /**
     * Both icon lists are stored exactly as their setters receive them, not copied.
     */
    List<BaseIcon> relatedIconList;
    List<BaseIcon> similarIconList; //유사 아이콘들
    boolean similarIconHasMore;

    BaseTheme relatedTheme;
    /**
     * Snapshot of the related theme's downloaded state. It does not follow later changes to that
     * theme until setThemeDownloaded() is called again.
     */
    boolean themeDownloaded;

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public boolean getSimilarIconHasMore() {
        return similarIconHasMore;
    }

    public void setSimilarIconHasMore(boolean similarIconHasMore) {
        this.similarIconHasMore = similarIconHasMore;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getIconSeq() {
        return iconSeq;
    }

    public void setIconSeq(int iconSeq) {
        this.iconSeq = iconSeq;
    }

    public String getActivityInfoName() {
        return activityInfoName;
    }

    public void setActivityInfoName(String activityInfoName) {
        this.activityInfoName = activityInfoName;
    }

    public String getUsedIconName() {
        return usedIconName;
    }

    public void setUsedIconName(String usedIconName) {
        this.usedIconName = usedIconName;
    }

    public String getLinkPackage() {
        return linkPackage;
    }

    public void setLinkPackage(String linkPackage) {
        this.linkPackage = linkPackage;
    }

    public int getAppSeq() {
        return appSeq;
    }

    public void setAppSeq(int appSeq) {
        this.appSeq = appSeq;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public BaseTheme getRelatedTheme() {
        return relatedTheme;
    }

    public void setRelatedTheme(BaseTheme relatedTheme) {
        this.relatedTheme = relatedTheme;
    }

    @Override
    public String getShareImageImageUrl() {
        return downloadUrl;
    }

    /**
     * Ignores the inherited themeSeq field and reads the related theme's sequence, falling back to
     * 0, which BaseDeco.isValidSeq rejects. Because of this, setThemeSeq on an icon does not
     * change what this method returns.
     */
    @Override
    public int getThemeSeq() {
        return getRelatedTheme() != null ? getRelatedTheme().getThemeSeq() : 0;
    }

    @Override
    public DecoType getDecoType() {
        return DecoType.ICON;
    }

    @Override
    public String getSeqFiledName() {
        return "iconSeq";
    }

    @Override
    public int getDecoSeq() {
        return iconSeq;
    }

    /**
     * Writes iconSeq, the same field as setIconSeq, so both setters and getDecoSeq stay in step.
     */
    @Override
    public void setDecoSeq(int iconSeq) {
        this.iconSeq = iconSeq;

    }

    /**
     * Orders by String.compareTo on display names, which is lexicographic by character value. Case
     * therefore matters, and "Zoo" sorts before "apple". Both display names must be non-null.
     */
    @Override
    public int compareTo(BaseIcon other) {
        return getDisplayName().compareTo(other.getDisplayName());
    }

    public BaseIconMapping getIconMappingInfo() {
        return iconMappingInfo;
    }

    public void setIconMappingInfo(BaseIconMapping iconMappingInfo) {
        this.iconMappingInfo = iconMappingInfo;
    }

    public List<BaseIcon> getRelatedIconList() {
        return relatedIconList;
    }

    public void setRelatedIconList(List<BaseIcon> relatedIconList) {
        this.relatedIconList = relatedIconList;
    }

    public List<BaseIcon> getSimilarIconList() {
        return similarIconList;
    }

    public void setSimilarIconList(List<BaseIcon> similarIconList) {
        this.similarIconList = similarIconList;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public boolean isThemeDownloaded() {
        return themeDownloaded;
    }

    public void setThemeDownloaded(boolean themeDownloaded) {
        this.themeDownloaded = themeDownloaded;
    }

    /**
     * Call this after setRelatedTheme. With no theme the flag becomes false; otherwise it copies
     * that theme's isDownloaded value at this moment.
     */
    public void setThemeDownloaded() {
        BaseTheme theme = getRelatedTheme();
        if (theme == null) {
            this.themeDownloaded  = false;
        } else {
            this.themeDownloaded = theme.isDownloaded();
        }
    }
}
