/*
 * Holds one app-to-icon mapping entry. It contains an app name, keyword and excluded-keyword
 * strings, package search and exclusion strings, an Android package name and an icon id, each
 * stored and returned unchanged.
 */
package com.peldatia.android.linedeco.bean.serverapi;

public class BaseIconMapping extends BaseResponse {
    private static final long serialVersionUID = -8758033321523279834L;
    String appName;
    String appKeyword;
    String notKeyword;
    String packageSearch;
    String searchExcept;
    String androidPackage;
    String iconId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppKeyword() {
        return appKeyword;
    }

    public void setAppKeyword(String appKeyword) {
        this.appKeyword = appKeyword;
    }

    /**
     * The accessors say appNotKeyword while the field is named notKeyword. Code that maps by field
     * name and code that maps by bean property therefore see different names for this value.
     */
    public String getAppNotKeyword() {
        return notKeyword;
    }

    public void setAppNotKeyword(String notKeyword) {
        this.notKeyword = notKeyword;
    }

    public String getPackageSearch() {
        return packageSearch;
    }

    public void setPackageSearch(String packageSearch) {
        this.packageSearch = packageSearch;
    }

    public String getSearchExcept() {
        return searchExcept;
    }

    public void setSearchExcept(String searchExcept) {
        this.searchExcept = searchExcept;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }
}
