package com.peldatia.android.mplatform.event;

import com.peldatia.android.mplatform.client.device.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One platform event: its type, when it happened, the device snapshot of DeviceInfo and its own values.
 * It is written as one JSON object to the event log.
 */
public class PlatformEvent {
    private final JSONObject json = new JSONObject();

    PlatformEvent(String type) {
        put("type", type);
        put("time", System.currentTimeMillis());
        put("appKey", DeviceInfo.getAppKey());
        put("appVersion", DeviceInfo.getAppVersion());
        put("deviceId", DeviceInfo.getDeviceUuid());
        put("accountId", DeviceInfo.getAccountId());
        put("country", DeviceInfo.getCountryCode());
        put("locale", DeviceInfo.getLocale());
        put("model", DeviceInfo.getDeviceModel());
        put("platform", DeviceInfo.getPlatformName());
        put("osVersion", DeviceInfo.getOsVersion());
        put("libraryVersion", DeviceInfo.getLibraryVersion());
    }

    PlatformEvent put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    public String toJson() {
        return json.toString();
    }
}
