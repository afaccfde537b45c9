/*
 * Holds the details of the current home launcher that AppInfoCollector gathers and then reports:
 * package name, version code and name, the read and write permissions of a settings provider, a
 * favorites content URI, and a map of favorites column types. Every field is set and read through
 * plain accessors with no checks, so any field may remain null or zero.
 */
package com.peldatia.android.linedeco.util;

import java.util.HashMap;

class AppInfo {
    private String packageName;
    private int versionCode;
    private String versionName;

    private String readPermission;
    private String writePermission;

    private String favoritesUri;
    /**
     * Keys are favorites column names; each value is one of int, float, string, blob or null, as
     * filled in by AppInfoCollector.
     */
    private HashMap<String, String> favoritesMap;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getReadPermission() {
        return readPermission;
    }

    public void setReadPermission(String readPermission) {
        this.readPermission = readPermission;
    }

    public String getWritePermission() {
        return writePermission;
    }

    public void setWritePermission(String writePermission) {
        this.writePermission = writePermission;
    }

    public String getFavoritesUri() {
        return favoritesUri;
    }

    public void setFavoritesUri(String favoritesUri) {
        this.favoritesUri = favoritesUri;
    }

    public HashMap<String, String> getFavoritesMap() {
        return favoritesMap;
    }

    public void setFavoritesMap(HashMap<String, String> favoritesMap) {
        this.favoritesMap = favoritesMap;
    }

}
