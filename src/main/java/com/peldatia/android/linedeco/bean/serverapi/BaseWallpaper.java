/*
 * Wallpaper model on top of BaseDeco that reports WALLPAPER as its type and wallpaperSeq as its
 * sequence. Its main work is deriving local file paths: getDownloadFileName pulls a file name out
 * of downloadUrl, and the gallery, filter, watermark and origin path methods join that name to
 * directories from DecoFileUtil. A linked relatedTheme overrides the theme sequence and feeds the
 * themeDownloaded flag. Whether the filter is used depends on the device as well as on the stored
 * flag.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import android.os.SystemClock;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.KeyboardUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public class BaseWallpaper extends BaseDeco {

    private static final long serialVersionUID = 7334948590214668195L;
    @Override
    public int getThemeSeq() {
        // The linked theme's own sequence wins; without a linked theme, the value from BaseDeco is
        // used.
        return getRelatedTheme() != null ? getRelatedTheme().getThemeSeq() : super.getThemeSeq();
    }

    @Override
    public DecoType getDecoType() {
        return DecoType.WALLPAPER;
    }

    /**
     * The name of the field that holds this item's sequence, matching the wallpaperSeq field.
     */
    @Override
    public String getSeqFiledName() {
        return "wallpaperSeq";
    }

    @Override
    public int getDecoSeq() {
        return wallpaperSeq;
    }

    @Override
    public void setDecoSeq(int decoSeq) {
        this.wallpaperSeq = decoSeq;
    }

    // getter & setter ////////////////////////////////////////////////////////////////////////////////////////////////////
    public BaseTheme getRelatedTheme() {
        return relatedTheme;
    }

    public void setRelatedTheme(BaseTheme relatedTheme) {
        this.relatedTheme = relatedTheme;
    }

    public int getWallpaperSeq() {
        return wallpaperSeq;
    }

    public void setWallpaperSeq(int wallpaperSeq) {
        this.wallpaperSeq = wallpaperSeq;
    }

    public String getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(String wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    @Override
    public String getShareImageImageUrl() {
        return getThumbnailUrl();
    }

    public String getFilteredImagePath() {
        return filteredImagePath;
    }

    public void setFilteredImagePath(String filteredImagePath) {
        this.filteredImagePath = filteredImagePath;
    }

    public List<BaseCell> getRelatedCollectionList() {
        return relatedCollectionList;
    }

    public void setRelatedCollectionList(List<BaseCell> relatedCollectionList) {
        this.relatedCollectionList = relatedCollectionList;
    }

    public List<BaseCell> getRelatedGalleryList() {
        return relatedGalleryList;
    }

    public void setRelatedGalleryList(List<BaseCell> relatedGalleryList) {
        this.relatedGalleryList = relatedGalleryList;
    }

    public BaseBanner getBanner() {
        return banner;
    }

    public void setBanner(BaseBanner banner) {
        this.banner = banner;
    }

    public List<BaseCell> getRecommendThemeList() {
        return recommendThemeList;
    }

    public void setRecommendThemeList(List<BaseCell> recommendThemeList) {
        this.recommendThemeList = recommendThemeList;
    }

    /**
     * A null URL gives an empty string. Otherwise the URL is cut at each '?' and a name is taken
     * from one of the pieces, as described below.
     */
    public String getDownloadFileName() {
        String downloadUrl = getDownloadUrl();
        if (downloadUrl == null) {
            downloadUrl = "";
        } else {
            AppLog.debug("BaseWallpaper", "downloadUrl:" + downloadUrl);
            String[] fileNames = downloadUrl.split("\\?");
            // For URLs on that thumbnail host, the query part is split on '&' and searched for a
            // parameter starting with src=, and the last '/' segment of that parameter becomes the
            // name. If no src= parameter has at least two '/' segments, control falls through to
            // the general rule below.
            if (downloadUrl.contains("dthumb.phinf.naver.net") == true) {
                String[] temp = fileNames[1].split("&");
                for (String subString : temp) {
                    if (subString.startsWith("src=")) {

                        String fileName = subString.substring("src=".length() - 1, subString.length());
                        String[] srcSegments = fileName.split("/");
                        if (srcSegments.length >= 2) {
                            downloadUrl = srcSegments[srcSegments.length - 1];
                            AppLog.debug("BaseWallpaper", "via thumbnail getDownloadFileName:" + downloadUrl);
                            return downloadUrl;
                        }
                    }
                }
            }
            // General rule: the last '/' segment of the text before '?' is used, so
            // a/b/pic.jpg?v=2 gives pic.jpg. A value with no '/' is returned whole, query
            // included.
            String[] pathSegments = fileNames[0].split("/");
            if (pathSegments.length >= 2) {
                downloadUrl = pathSegments[pathSegments.length - 1];
                AppLog.debug("BaseWallpaper", "not thumbnail getDownloadFileName:" + downloadUrl);
            }
        }
        return downloadUrl;
    }

    public String getGalleryFullpath() {
        // No separator is added here, so the result is a proper path only if getDecoDirectory's
        // value ends with one.
        String filepath = DecoFileUtil.getDecoDirectory() + getDownloadFileName();
        AppLog.debug("BaseWallpaper", "getGalleryFullpath:" + filepath);
        return filepath;
    }

    /**
     * Checks the same path that getGalleryFullpath builds, so this is true only once a file with
     * the derived name exists in the deco directory.
     */
    public boolean isExistGalleryFile() {
        if (FileUtils.fileExists(getGalleryFullpath())) {
            return true;
        }
        return false;
    }


    public String getGalleryFileterFullpath() {
        // Prefixes the name with SystemClock.currentThreadTimeMillis(), the calling thread's CPU
        // time in milliseconds, so successive calls usually give different names in the deco
        // directory, for example 1234pic.jpg.
        String filepath = DecoFileUtil.getDecoDirectory() + SystemClock.currentThreadTimeMillis() + getDownloadFileName();
        AppLog.debug("BaseWallpaper", "getGalleryFileterFullpath:" + filepath);
        return filepath;
    }

    /**
     * The watermark copy and the origin copy use the same hidden temp name but live in different
     * cache directories, for example .pic.jpg.tmp under getCacheDirectory or under
     * getCache2Directory.
     */
    public String getWatermarkFullpath() {
        String subPath = DecoFileUtil.getCacheDirectory();
        String tempfileName = getTempFileName(getDownloadFileName());
        String filepath = subPath + tempfileName;
        AppLog.debug("BaseWallpaper", "getWatermarkFullpath:" + filepath);

        return filepath;
    }

    public String getOriginFullpath() {
        String subPath = DecoFileUtil.getCache2Directory();
        String tempfileName = getTempFileName(getDownloadFileName());
        String filepath = subPath + tempfileName;
        AppLog.debug("BaseWallpaper", "getOriginFullpath:" + filepath);

        return filepath;
    }

    public boolean isExistOriginFile() {
        if (FileUtils.fileExists(getOriginFullpath())) {
            return true;
        }
        return false;
    }


    // Inner Methods ////////////////////////////////////////////////////////////////////////////////////////////////////
    private String getTempFileName(String orignal) {
        // The leading dot hides the file on Unix-like file systems; pic.jpg becomes .pic.jpg.tmp.
        String tempfileName = "." + orignal + ".tmp";
        return tempfileName;
    }


    // member & field ////////////////////////////////////////////////////////////////////////////////////////////////////

    private int wallpaperSeq;
    private String wallpaperId;
    private String downloadUrl;

    // 추가 정보.
    private String filteredImagePath;
    private List<BaseCell> relatedCollectionList;
    // Detail
    private List<BaseCell> relatedGalleryList;
    private BaseBanner banner;
    @Deprecated
    private List<BaseCell> recommendThemeList;
    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    private int color;

    /**
     * All three conditions must hold: the stored flag alone is not enough on a non-ARM CPU or when
     * KeyboardUtils.isFilterRestricted() reports a restriction.
     */
    public boolean isUseFilter() {
        return LineDecoApplication.isArmCpu() && !KeyboardUtils.isFilterRestricted() && useFilter;
    }

    public void setUseFilter(boolean useFilter) {
        this.useFilter = useFilter;
    }

    private boolean useFilter;

    /**
     *  테마의 다운로드 여부
     */
    private boolean themeDownloaded;

    public boolean isThemeDownloaded() {
        return themeDownloaded;
    }

    public void setThemeDownloaded(boolean themeDownloaded) {
        this.themeDownloaded = themeDownloaded;
    }

    /**
     * Recomputes the flag from the linked theme: false when no theme is linked, otherwise the
     * theme's isDownloaded(). Call it again after relatedTheme changes, because the flag does not
     * follow the theme on its own.
     */
    public void setThemeDownloaded() {
        BaseTheme relatedTheme = getRelatedTheme();
        if(relatedTheme == null) {
            this.themeDownloaded = false;
        } else {
            this.themeDownloaded = relatedTheme.isDownloaded();
        }
    }

    private BaseTheme relatedTheme;

    private boolean isCachedData;
    
    public boolean isCachedData() {
        return isCachedData;
    }
    
    public void setCachedData(boolean isCachedData) {
        this.isCachedData = isCachedData;
    }
}
