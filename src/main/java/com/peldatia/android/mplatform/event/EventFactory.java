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

    public static Event2 createInitialAppListEvent(List<DeviceAppInfo> apps) {
        JSONArray list = new JSONArray();
        for (DeviceAppInfo app : apps) {
            list.put(app.getPackageName());
        }
        return new Event2("initialAppList").put("apps", list);
    }

    public static Event2 createAppInstallEvent(DeviceAppInfo app) {
        return new Event2("appInstall").put("package", app.getPackageName()).put("label", app.getLabel());
    }

    public static Event2 createAppUninstallEvent(DeviceAppInfo app) {
        return new Event2("appUninstall").put("package", app.getPackageName());
    }

    public static Event2 createGenderUpdateEvent(boolean action) {
        return new Event2("genderUpdate").put("value", action);
    }

    public static Event2 createAppRunStatEvent(Context context) {
        return new Event2("appRunStat").put("package", context.getPackageName());
    }

    public static Event2 createServiceUpdateEvent() {
        return new Event2("serviceUpdate").put("version", DeviceInfo.getAppVersion());
    }
}
