package com.peldatia.android.mplatform.file;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * An app on the device, as the install, uninstall and app-list events report it.
 */
public class DeviceAppInfo {
    private final String packageName;
    private final String label;

    DeviceAppInfo(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    /** A removed app can't be looked up any more: only its package name is known. */
    public static DeviceAppInfo getAppInfo(Context context, String packageName, boolean removed) {
        String label = "";
        if (!removed) {
            try {
                PackageManager pm = context.getPackageManager();
                label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // reported with the package name alone
            }
        }
        return new DeviceAppInfo(packageName, label);
    }

    public static List<DeviceAppInfo> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<DeviceAppInfo> apps = new ArrayList<DeviceAppInfo>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            apps.add(new DeviceAppInfo(info.packageName, String.valueOf(pm.getApplicationLabel(info))));
        }
        return apps;
    }
}
