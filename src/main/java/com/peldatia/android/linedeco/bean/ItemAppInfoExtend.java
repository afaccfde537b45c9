/*
 * Extends the app entry with an optional BaseIcon. It is built only through the constructor that
 * derives packageName from activityInfo and marks the app as installed.
 */
package com.peldatia.android.linedeco.bean;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

/**
 * 아이콘 정보를 함께 가지는 앱 정보를 나타낸다.
 */
public class ItemAppInfoExtend extends ItemAppInfo {

    /**
     * The inherited writeToParcel does not write this field, so it is lost after parceling.
     */
    BaseIcon baseIcon;

    public ItemAppInfoExtend(PackageInfo packageInfo, ActivityInfo activityInfo, String appName, boolean isSeeAllApp, Intent appIntent) {
        super(packageInfo, activityInfo, appName, isSeeAllApp, appIntent);
    }

    public BaseIcon getBaseIcon() {
        return baseIcon;
    }

    public void setBaseIcon(BaseIcon baseIcon) {
        this.baseIcon = baseIcon;
    }


}
