/*
 * Persists small client state in the private SharedPreferences file "mPlatformClient": a
 * first-start flag, the device uuid, the event folder path and two version strings. With a null
 * context, each setter does nothing and each getter returns false or "". With a context, a missing
 * key reads as true for the first-start flag and as "" for the strings.
 */
package com.peldatia.android.mplatform;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class BackupState {

public static void setFirstAppStart(Context ctx, boolean isFirst) {
		if (ctx == null)
			return;

		Editor editor = getPreferences(ctx).edit();
		editor.putBoolean("firstAppStart", isFirst);
		// apply writes asynchronously, unlike the commit used by the string setters, which blocks
		// until the write is done.
		editor.apply();
	}

	public static boolean isFirstAppStart(Context ctx) {
		// Defaults to true, so a fresh install reads as a first start until
		// setFirstAppStart(false) has been stored.
		return ctx == null ? false : getPreferences(ctx).getBoolean("firstAppStart", true);
	}

	private static SharedPreferences getPreferences(Context ctx) {
		return ctx.getSharedPreferences("mPlatformClient", Context.MODE_PRIVATE);
	}

	public static void setLatestLauncherDBName(Context ctx, String launchLabel) {
		if (ctx == null)
			return;

		Editor editor = getPreferences(ctx).edit();
		editor.putString("latestLauncherDBName", launchLabel);
		editor.commit();
	}

	public static String getLatestLauncherDBName(Context ctx) {
		return ctx == null ? "" : getPreferences(ctx).getString("latestLauncherDBName", "");
	}

	public static void setUuid(Context ctx, String deviceId) {
		if (ctx == null)
			return;

		Editor editor = getPreferences(ctx).edit();
		editor.putString("uuid", deviceId);
		editor.commit();
	}

	public static String getUuid(Context ctx) {
		return ctx == null ? "" : getPreferences(ctx).getString("uuid", "");
	}

	public static void setUserFolderPath(Context ctx, String folderPath) {
		if (ctx == null)
			return;

		Editor editor = getPreferences(ctx).edit();
		editor.putString("userFolderPath", folderPath);
		editor.commit();
	}

	public static String getUserFolderPath(Context ctx) {
		return ctx == null ? "" : getPreferences(ctx).getString("userFolderPath", "");
	}

	public static void setLastCheckedServiceVersion(Context ctx, String version) {
		if (ctx == null)
			return;

		Editor editor = getPreferences(ctx).edit();
		editor.putString("lastCheckedServiceVersion", version);
		editor.commit();
	}

	public static String getLastCheckedServiceVersion(Context ctx) {
		return ctx == null ? "" : getPreferences(ctx).getString("lastCheckedServiceVersion", "");
	}
}
