/*
 * Builds the PlatformEvent for each of the client's own events. Each event starts with the type
 * and device snapshot set by the PlatformEvent constructor. Chained put calls then add the values
 * for that event.
 */
package com.peldatia.android.mplatform.event;

import android.content.Context;

import com.peldatia.android.mplatform.client.device.DeviceInfo;
import com.peldatia.android.mplatform.file.DeviceAppInfo;

import org.json.JSONArray;

import java.util.List;

/**
 * The client's own events: the installed apps at first start, an app installed or removed, the gender
 * flag, the polled app-run stat and a service (app version) update.
 */
public class EventFactory {

    public static PlatformEvent createInitialAppListEvent(List<DeviceAppInfo> apps) {
        JSONArray list = new JSONArray();
        for (DeviceAppInfo app : apps) {
            list.put(app.getPackageName());
        }
        // Only package names are sent, and labels are dropped. An empty list gives an empty array.
        return new PlatformEvent("initialAppList").put("apps", list);
    }

    public static PlatformEvent createAppInstallEvent(DeviceAppInfo app) {
        // The label is "" when the app could not be looked up.
        return new PlatformEvent("appInstall").put("package", app.getPackageName()).put("label", app.getLabel());
    }

    public static PlatformEvent createAppUninstallEvent(DeviceAppInfo app) {
        // Only the package is sent, because a removed app has no label left to read.
        return new PlatformEvent("appUninstall").put("package", app.getPackageName());
    }

    public static PlatformEvent createGenderUpdateEvent(boolean action) {
        return new PlatformEvent("genderUpdate").put("value", action);
    }

    public static PlatformEvent createAppRunStatEvent(Context context) {
        // Reports the package of the given context, which is the app that uses the client.
        return new PlatformEvent("appRunStat").put("package", context.getPackageName());
    }

    public static PlatformEvent createServiceUpdateEvent() {
        // Repeats the same app version that the snapshot field appVersion already carries.
        return new PlatformEvent("serviceUpdate").put("version", DeviceInfo.getAppVersion());
    }
}
