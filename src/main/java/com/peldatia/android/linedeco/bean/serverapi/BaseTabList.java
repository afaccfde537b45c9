/*
 * Holds the tab layout response: one TabInfo each for the home, widget pack, icon pack, wallpaper
 * and gallery tabs, a MoreInfo with timestamps and an invite value, and three BaseBanner slots
 * (before login, after login and my banner). Each TabInfo carries its own list of TabBanner
 * entries, a list of TabSubInfo sub-tabs and a default tab index. The nested classes are inner,
 * not static, so under Java's rules each instance is tied to an enclosing BaseTabList and can only
 * be created through one. Everything here is plain state with getters and setters; no method
 * derives or checks a value.
 */
package com.peldatia.android.linedeco.bean.serverapi;

import java.io.Serializable;
import java.util.List;

public class BaseTabList extends LineDecoNewBaseObj {

    private static final long serialVersionUID = -2084915016047740047L;

    public TabInfo getWidgetpack() {
        return widgetpack;
    }

    public void setWidgetpack(TabInfo tabInfo) {
        this.widgetpack = tabInfo;
    }

    public TabInfo getIconpack() {
        return iconpack;
    }

    public void setIconpack(TabInfo iconpack) {
        this.iconpack = iconpack;
    }

    public TabInfo getWallpaper() {
        return wallpaper;
    }

    public void setWallpaper(TabInfo wallpaper) {
        this.wallpaper = wallpaper;
    }

    public TabInfo getGallery() {
        return gallery;
    }

    public void setGallery(TabInfo gallery) {
        this.gallery = gallery;
    }

    public TabInfo getHome() {
        return home;
    }

    public void setHome(TabInfo home) {
        this.home = home;
    }

    /**
     * The accessors for MoreInfo are named getMoreInfo and setMoreInfo while the backing field is
     * named more, so anything that matches accessors to fields by name sees two different names.
     */
    public MoreInfo getMoreInfo() {
        return more;
    }

    public void setMoreInfo(MoreInfo more) {
        this.more = more;
    }

    public BaseBanner getLoginBeforeBanner() {
        return loginBeforeBanner;
    }

    public void setLoginBeforeBanner(BaseBanner loginBeforeBanner) {
        this.loginBeforeBanner = loginBeforeBanner;
    }

    public BaseBanner getLoginAfterBanner() {
        return loginAfterBanner;
    }

    public void setLoginAfterBanner(BaseBanner loginAfterBanner) {
        this.loginAfterBanner = loginAfterBanner;
    }


    /**
     * Each tab and banner field starts as null and changes only through its setter, so any of them
     * can be null when it was never set.
     */
    private TabInfo widgetpack;

    private TabInfo iconpack;

    private TabInfo wallpaper;

    private TabInfo gallery;

    private TabInfo home;

    private MoreInfo more;

    private BaseBanner loginBeforeBanner;

    private BaseBanner loginAfterBanner;

    public BaseBanner getMyBanner() {
        return myBanner;
    }

    public void setMyBanner(BaseBanner myBanner) {
        this.myBanner = myBanner;
    }

    private BaseBanner myBanner;


    /**
     * Timestamps for the magazine, gallery and notice areas, held as long values, plus an integer
     * inviteMission. These fields are package-private, so code in this package can read them
     * without the getters. Because this is an inner class, an instance is created as outer.new
     * MoreInfo().
     */
    public class MoreInfo implements Serializable {


        private static final long serialVersionUID = -1271488971527348933L;


        public long getMagazineTime() {
            return magazineTime;
        }

        public void setMagazineTime(long magazineTime) {
            this.magazineTime = magazineTime;
        }

        public long getGalleryTime() {
            return galleryTime;
        }

        public void setGalleryTime(long galleryTime) {
            this.galleryTime = galleryTime;
        }

        public long getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(long noticeTime) {
            this.noticeTime = noticeTime;
        }

        long magazineTime;
        long galleryTime;
        long noticeTime;

        public int getInviteMission() {
            return inviteMission;
        }

        public void setInviteMission(int inviteMission) {
            this.inviteMission = inviteMission;
        }

        int inviteMission;
    }

    /**
     * One banner inside a tab: where it leads (endpage together with endPageItemType), the image
     * to show (thumbnailUrl) and its bannerSeq. No field is validated, and null strings are stored
     * as given.
     */
    public class TabBanner implements Serializable {


        public String getEndpage() {
            return endpage;
        }

        public void setEndpage(String endpage) {

            this.endpage = endpage;
        }

        public int getEndPageItemType() {
            return endPageItemType;
        }

        public void setEndPageItemType(int endPageItemType) {
            this.endPageItemType = endPageItemType;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }


        private String endpage;
        private int endPageItemType;
        private String thumbnailUrl;

        public int getBannerSeq() {
            return bannerSeq;
        }

        public void setBannerSeq(int bannerSeq) {
            this.bannerSeq = bannerSeq;
        }

        private int bannerSeq;

        private static final long serialVersionUID = -8544699682383547308L;

    }

    /**
     * 탭정보 : 홈, 위젯, 아이콘, 배경, 갤러리
     */
    public class TabInfo implements Serializable {

        public List<TabBanner> getBanners() {
            return banners;
        }

        public void setBanners(List<TabBanner> banners) {
            this.banners = banners;
        }

        public List<TabSubInfo> getSubTabs() {
            return subTabs;
        }

        public void setSubTabs(List<TabSubInfo> subTabs) {

            this.subTabs = subTabs;
        }

        public int getDefaultTabIndex() {
            return defaultTabIndex;
        }

        public void setDefaultTabIndex(int defaultTabIndex) {
            this.defaultTabIndex = defaultTabIndex;
        }


        /**
         * banners and subTabs stay null until they are set, so callers must check them before
         * iterating. defaultTabIndex is a plain int and is never checked against the size of
         * subTabs.
         */
        private List<TabBanner> banners;
        private List<TabSubInfo> subTabs;
        private int defaultTabIndex;

        private static final long serialVersionUID = 2874544100381551411L;


    }

    /**
     * One sub-tab entry: its tabSeq, display title, integer tabType, modifiedDateTime as a long
     * and a scheme string, each stored exactly as given with no conversion.
     */
    public class TabSubInfo implements Serializable {


        public int getTabSeq() {
            return tabSeq;
        }

        public void setTabSeq(int tabSeq) {
            this.tabSeq = tabSeq;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTabType() {
            return tabType;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public long getModifiedDateTime() {
            return modifiedDateTime;
        }

        public void setModifiedDateTime(long modifiedDateTime) {
            this.modifiedDateTime = modifiedDateTime;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        private int tabSeq;
        private String title;
        private int tabType;
        private long modifiedDateTime;
        private String scheme;

        private static final long serialVersionUID = -1864286711511590835L;
    }
}
