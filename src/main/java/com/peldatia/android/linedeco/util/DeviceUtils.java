/*
 * Reads device facts: an identifier, the current home launcher and the screen density bucket.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.peldatia.android.linedeco.util.logging.AppLog;

public class DeviceUtils {

	public static String getDeviceId(Context context) {
		// ANDROID_ID is preferred whenever it is non-empty. The telephony device id is fetched
		// first and kept only as the fallback.
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String uniqueDeviceId = telephonyManager.getDeviceId();
        if (deviceId != null && deviceId.length() != 0) {
            uniqueDeviceId = deviceId;
        }
        AppLog.debug("getDeviceID", "uniqueDeviceID:" + uniqueDeviceId);
        return uniqueDeviceId;

    }

	public static LauncherType getHomeLauncher(Context context) {
		if (context == null) {
			return null;
		}

		// Resolves the default activity for the MAIN/HOME intent. A null context, package manager,
		// resolve result or activityInfo each give null rather than UNKNOWN.
		Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        if (context.getPackageManager() == null) {
        	return null;
        }

        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
        	return null;
        }

        String currentHomePackage = resolveInfo.activityInfo.packageName;
        AppLog.debug("currentHomePackage", "currentHomePackage:" + currentHomePackage);

        LauncherType launcherType = null;

        // Package names must match exactly. Two package names map to SAMSUNG, and any unlisted
        // launcher gives UNKNOWN.
        if ("com.sec.android.app.launcher".contentEquals(currentHomePackage)) {
        	launcherType = LauncherType.SAMSUNG;
        } else if ("com.sec.android.app.twlauncher".contentEquals(currentHomePackage)) {
        	launcherType = LauncherType.SAMSUNG;
        } else if ("com.peldatia.launcher".contentEquals(currentHomePackage)) {
        	launcherType = LauncherType.DODOL;
        } else if ("com.lge.launcher2".contentEquals(currentHomePackage)) {
        	launcherType = LauncherType.LG;
        } else if ("com.pantech.launcher2".contentEquals(currentHomePackage)) {
        	launcherType = LauncherType.PANTECH;
        } else {
        	launcherType = LauncherType.UNKNOWN;
        }
        return launcherType;
	}

	/**
	 * 디바이스 DPI에 맞춰 Density 이름 반환 (ldpi, mdpi, hdpi, xhdpi, xxhdpi, xxxhdpi)
	 */
	public static String getDensityName(Resources r) {
		if (r == null)
			return "hdpi";

		if (r.getDisplayMetrics() == null)
			return "hdpi";

		float density = r.getDisplayMetrics().density;
		String result = "hdpi";

		// Densities are compared exactly, so values between buckets, such as 1.33 or 2.625, fall
		// back to the hdpi default, as do a null Resources or DisplayMetrics.
		if (density == 0.75) {
			result = "ldpi";
		} else if (density == 1.0) {
			result = "mdpi";
		} else if (density == 1.5) {
			result = "hdpi";
		} else if (density == 2.0) {
			result = "xhdpi";
		} else if (density == 3.0) {
			result = "xxhdpi";
		} else if (density == 4.0) {
			result = "xxxhdpi";
		}
		return result;
	}

	/**
	 * 디바이스가 LOW DPI인가(MDPI/LDPI)
	 */
	public static boolean isLowDensity(Resources r) {
		float density = r.getDisplayMetrics().density;
		// Anything below 1.5 counts as low, so 1.33 is low even though getDensityName reports it
		// as hdpi.
		return (density < 1.5);
	}
}
