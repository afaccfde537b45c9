/*
 * Describes one installed or listed app that a decoration can target, and can be passed between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must write and
 * read the same fields in the same order. distance is not part of that order, so an instance read
 * back from a Parcel always has distance 0. The seven-argument constructor sets every parcelled
 * field, which is why the creator uses it.
 */
package com.peldatia.android.linedeco.bean;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 데코레이션을 적용할 아이템이 될 앱들의 정보를 나타낸다.
 */
public class ItemAppInfo implements Parcelable {
    private String appName;
    private String packageName;
    private Intent appIntent;
    private PackageInfo packageInfo;
    private ActivityInfo activityInfo;
    private boolean isSeeAllApp; // '기타아이콘 보기' 항목인지 여부
    private boolean isInstalled;
    /**
     * Defaults to 0 and changes only through setDistance.
     */
    private int distance = 0;

    public ItemAppInfo() {

    }

    /**
     * Assigns every field except distance exactly as given, with no null checks.
     */
    public ItemAppInfo(PackageInfo packageInfo, ActivityInfo activityInfo, String appName, String packageName, boolean isSeeAllApp, Intent appIntent, boolean isInstalled) {
        this.appName = appName;
        this.packageName = packageName;
        this.packageInfo = packageInfo;
        this.isSeeAllApp = isSeeAllApp;
        this.appIntent = appIntent;
        this.activityInfo = activityInfo;
        this.isInstalled = isInstalled;
    }

    /**
     * Takes the package name from activityInfo when it is present and leaves it null otherwise;
     * every instance built this way is marked as installed.
     */
    public ItemAppInfo(PackageInfo packageInfo, ActivityInfo activityInfo, String appName, boolean isSeeAllApp, Intent appIntent) {
        this.appName = appName;
        this.packageInfo = packageInfo;
        this.isSeeAllApp = isSeeAllApp;
        this.appIntent = appIntent;
        this.activityInfo = activityInfo;
        if (activityInfo != null) {
            this.packageName = activityInfo.packageName;
        }

        this.isInstalled = true;

    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean isSeeAllApp() {
        return isSeeAllApp;
    }

    public void setSeeAllApp(boolean isSeeAllApp) {
        this.isSeeAllApp = isSeeAllApp;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Intent getAppIntent() {
        return appIntent;
    }

    public void setAppIntent(Intent appIntent) {
        this.appIntent = appIntent;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0; // Indicate no special objects.
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        // Each boolean is written as a one-element array; createFromParcel reads it back with
        // readBooleanArray into a length-1 array, and that length must match the written length.
        parcel.writeBooleanArray(new boolean[]{isInstalled});
        parcel.writeBooleanArray(new boolean[]{isSeeAllApp});
        parcel.writeString(appName);
        parcel.writeString(packageName);
        // Null values are accepted by writeParcelable and are read back as null.
        parcel.writeParcelable(appIntent, 0);
        parcel.writeParcelable(packageInfo, 0);
        parcel.writeParcelable(activityInfo, 0);

    }

    /**
     * Retrieve Parcelable data saved in writeToParcel
     */
    public static final Parcelable.Creator<ItemAppInfo> CREATOR = new Parcelable.Creator<ItemAppInfo>() {

        @Override
        public ItemAppInfo createFromParcel(Parcel source) {
            // Each nested Parcelable is read with the class loader of its own framework class.
            ClassLoader intentClassLoader = Intent.class.getClassLoader();
            ClassLoader packageInfoClassLoader = PackageInfo.class.getClassLoader();
            ClassLoader activityInfoClassLoader = ActivityInfo.class.getClassLoader();
            boolean[] installed = new boolean[1];
            boolean[] isSeeAll = new boolean[1];

            // Reads follow the write order exactly: installed flag, see-all flag, app name,
            // package name, intent, package info, activity info.
            source.readBooleanArray(installed);
            source.readBooleanArray(isSeeAll);
            String appName = source.readString();
            String packageName = source.readString();
            Intent appIntent = source.readParcelable(intentClassLoader);
            PackageInfo packageInfo = source.readParcelable(packageInfoClassLoader);
            ActivityInfo activityInfo = source.readParcelable(activityInfoClassLoader);

            // The constructor expects isSeeAll before appIntent and installed last, which differs
            // from the read order.
            return new ItemAppInfo(packageInfo, activityInfo, appName, packageName, isSeeAll[0], appIntent,
                    installed[0]);
        }

        @Override
        public ItemAppInfo[] newArray(int size) {
            return new ItemAppInfo[size];
        }

    };

    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }
}
