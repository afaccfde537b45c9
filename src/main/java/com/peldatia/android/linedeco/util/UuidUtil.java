/*
 * Gives the app a stable device identifier and its install age. getUuid reads a UUID from default
 * shared preferences. If none is stored, it builds one from the Wi-Fi MAC address plus either
 * telephony IDs or ANDROID_ID, saves it, and keeps it in a static field. The install time and the
 * WifiManager are also looked up once and cached statically.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.UUID;

public class UuidUtil {

    private static final String PREFERENCE_NAME = "UUID_KEY";
    private static String uuid = null;
    /**
     * -1 means not loaded yet; loadFirstInstallTime replaces it with epoch milliseconds.
     */
    private static long firstInstallTime = -1;
    private static WifiManager wifiManager;

    public static synchronized String getUuid(Context context) {
        if (StringUtils.isEmpty(uuid)) {
            try {

                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                uuid = settings.getString(PREFERENCE_NAME, "");

                if (StringUtils.isEmpty(uuid)) {
                    uuid = createUuid(context);

                    //write
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(PREFERENCE_NAME, uuid);
                    // apply writes asynchronously, but the static field already holds the value,
                    // so later calls in this process do not wait on the write.
                    editor.apply();

                }
            } catch (Exception e) {
                // On any failure the error is logged and uuid is returned as it stands, possibly
                // null or empty, so the next call tries again.
                AppLog.error("UUIDUtil", "", e);
            }
        }
        return uuid;
    }

    private static String createUuid(Context context) {
        long uuidMost =0;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        String simSerialNumber = "";

        if (KeyboardUtils.canReadDeviceId() && telephonyManager != null && telephonyManager.getDeviceId() != null) {
            deviceId = "" + telephonyManager.getDeviceId();
            simSerialNumber = "" + telephonyManager.getSimSerialNumber();

        } else {
            // Without telephony access, ANDROID_ID stands in for the device id and the SIM part
            // stays empty.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            simSerialNumber = "";
        }

        // A null MAC address becomes the string "null" before hashing, and the int hash is
        // sign-extended into the UUID's high 64 bits.
        uuidMost = ((long) ("" + getMacAddress(context)).hashCode());
        // The low 64 bits OR the device id hash, shifted up 32 bits, with the sign-extended SIM
        // serial hash, so the same inputs always give the same UUID string.
        long deviceLong = (((long) deviceId.hashCode()) << 32) | ((long) simSerialNumber.hashCode());
        UUID uuid = new UUID(uuidMost, deviceLong);

        return uuid.toString();
    }

    public static String getMacAddress(Context context) {

        WifiManager wm = getWifiManager();

        if (wm != null) {
            WifiInfo wi = wm.getConnectionInfo();
            return wi.getMacAddress();
        } else {
            return "";
        }
    }

    public static WifiManager getWifiManager() {
        if (wifiManager != null) {
            return wifiManager;
        }

        // Any exception leaves the field null, and getMacAddress then returns an empty string.
        try {
            wifiManager = (WifiManager) (LineDecoApplication.getAppContext().getSystemService(Context.WIFI_SERVICE));
        } catch (Exception e) {

        }

        return wifiManager;
    }

    /**
     * 앱을 설치한 이후로 지난 시간(days).
     *
     * @param ctx Context
     * @return days
     */
    public static int getDaysSinceInstall(Context ctx) {
        int timeLimit = 0;
        try {
            loadFirstInstallTime(ctx);

            long passedTime = System.currentTimeMillis() - firstInstallTime;
            // Whole days come from integer division of elapsed milliseconds by 86,400,000, so 36
            // hours gives 1. If the package lookup fails, 0 is returned.
            int days = (int) (passedTime / (1000 * 60 * 60 * 24));

            timeLimit = days;
        } catch (PackageManager.NameNotFoundException e) {
            Log.wtf("UUIDUtil", e);
        }

        return timeLimit;
    }

    private static void loadFirstInstallTime(Context ctx) throws PackageManager.NameNotFoundException {
        if (firstInstallTime < 0) {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            if (packageInfo != null) {
                firstInstallTime = packageInfo.firstInstallTime;
            }
        }
    }
}
