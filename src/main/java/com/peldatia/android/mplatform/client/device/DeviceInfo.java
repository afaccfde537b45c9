/*
 * Caches device and app attributes in static fields for the rest of the client to read. refresh
 * fills them in one pass under the class lock. Every getter takes the same lock, so a read made
 * during a refresh waits until it finishes. Most setters keep the previous value when the new one
 * is empty or unavailable. accountId is set only through setAccountId, never by refresh.
 */
package com.peldatia.android.mplatform.client.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.peldatia.android.mplatform.error.ErrorReporter;
import com.peldatia.android.mplatform.file.PlatformStringUtils;

import java.util.Locale;

public class DeviceInfo {

public static final String logTag = DeviceInfo.class.getSimpleName();

	private static String appKey;
	private static String appVersion;
	private static String deviceUuid;
	private static String countryCode;
	private static String locale;
	private static String deviceModel;
	private static String platformName;
	private static String osVersion;
	private static String accountId;
	private static String extraId;
	private static String libraryVersion;

	static {
		// Fields start as empty strings, so getters return "" before the first refresh.
		appKey = "";
		appVersion = "";
		deviceUuid = "";
		countryCode = "";
		locale = "";
		deviceModel = "";
		platformName = "";
		osVersion = "";
		accountId = "";
		extraId = "";
		libraryVersion = "";
	}

	/**
	 * A null context leaves every field unchanged. setDeviceUuid also writes the id back to the
	 * preferences and the id file as a side effect.
	 */
	public static synchronized void refresh(final Context ctx, final String appKey, final String folderPath) {
		if (ctx == null)
			return;

		setAppKey(appKey);
		// The folder path passed to initialize is kept as the extra id.
		setExtraId(folderPath);
		setDeviceUuid(ctx);
		setCountryCode(ctx);
		setLocale(ctx);
		setDeviceModel();
		setPlatformName();
		setOsVersion();
		setAppVersion(ctx);
		setLibraryVersion();
	}

	private static void setAppKey(final String appKey) {
		// A null or empty key is ignored, so the previously cached key stays in place.
		if (!PlatformStringUtils.isNullOrEmpty(appKey)) {
			DeviceInfo.appKey = appKey;
		}
	}

	private static void setExtraId(final String folderPath) {
		if (!PlatformStringUtils.isNullOrEmpty(folderPath)) {
			DeviceInfo.extraId = folderPath;
		}
	}

	private static void setDeviceUuid(final Context ctx) {
		if (ctx == null) {
			return;
		}

		String deviceId = DeviceIdProvider.getDeviceId(ctx);
		if (deviceId != null)
			deviceUuid = deviceId;
	}

	/**
	 * Tries the SIM country, then the network country, then the country of the resource locale.
	 * For example, with no SIM and a network reporting "fr", the code becomes "fr" and the locale
	 * is never consulted. An empty locale country is still stored, since only null is rejected.
	 */
	private static void setCountryCode(final Context ctx) {
		if (ctx == null)
			return;

		TelephonyManager tm = null;
		try {
			tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Throwable t) {
			ErrorReporter.report(t);
		}

		if (tm != null) {
			String simCountryIso = tm.getSimCountryIso();
			if (!PlatformStringUtils.isNullOrEmpty(simCountryIso)) {
				countryCode = simCountryIso;
				return;
			}

			String networkCountryIso = tm.getNetworkCountryIso();
			if (!PlatformStringUtils.isNullOrEmpty(networkCountryIso)) {
				countryCode = networkCountryIso;
				return;
			}
		}

		if (ctx.getResources() == null || ctx.getResources().getConfiguration() == null) {
			return;
		}

		Locale resourceLocale = ctx.getResources().getConfiguration().locale;
		if (resourceLocale == null || resourceLocale.getCountry() == null) {
			return;
		}
		countryCode = resourceLocale.getCountry();
	}

	/**
	 * The resource locale is only checked for null; the stored value comes from
	 * Locale.getDefault(), for example "en_US".
	 */
	private static void setLocale(final Context ctx) {
		if (ctx == null) {
			return;
		}
		if (ctx.getResources() == null || ctx.getResources().getConfiguration() == null || ctx.getResources().getConfiguration().locale == null) {
			return;
		}
		if (Locale.getDefault() == null || Locale.getDefault().toString() == null) {
			return;
		}
		DeviceInfo.locale = Locale.getDefault().toString();
	}

	private static void setDeviceModel() {
		if (Build.MODEL == null) {
			return;
		}
		DeviceInfo.deviceModel = Build.MODEL;
	}

	private static void setPlatformName() {
		DeviceInfo.platformName = "a";
	}

	private static void setOsVersion() {
		DeviceInfo.osVersion = Build.VERSION.RELEASE;
	}

	/**
	 * A missing package manager, package info or version name, or a NameNotFoundException, keeps
	 * the previous appVersion.
	 */
	private static void setAppVersion(final Context ctx) {
		if (ctx == null)
			return;

		try {
			PackageManager pm = ctx.getPackageManager();
			if (pm == null)
				return;

			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			if (pi == null)
				return;

			if (pi.versionName != null) {
				DeviceInfo.appVersion = pi.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Nobody should get here unless package name was wrong.
		}
	}

	private static void setLibraryVersion() {
		DeviceInfo.libraryVersion = "1.0.6";
	}

	public static synchronized String getPlatformName() {
		return platformName;
	}

	public static synchronized String getOsVersion() {
		return osVersion;
	}

	public static synchronized String getDeviceUuid() {
		return deviceUuid;
	}

	public static synchronized String getCountryCode() {
		return countryCode;
	}

	public static synchronized String getLocale() {
		return locale;
	}

	public static synchronized String getDeviceModel() {
		return deviceModel;
	}

	public static synchronized String getAppVersion() {
		return appVersion;
	}

	public static synchronized String getAppKey() {
		return appKey;
	}

	public static synchronized String getAccountId() {
		return accountId;
	}

	public static synchronized String getExtraId() {
		return extraId;
	}

	public static synchronized String getLibraryVersion() {
		return libraryVersion;
	}

	/**
	 * The context is unused, and an empty accountId keeps the previous value.
	 */
	public static synchronized void setAccountId(final Context ctx, String accountId) {
		if (!PlatformStringUtils.isNullOrEmpty(accountId)) {
			DeviceInfo.accountId = accountId;

		}
	}
}
