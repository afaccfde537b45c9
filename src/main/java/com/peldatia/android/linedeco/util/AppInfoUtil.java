/*
 * Wraps PackageManager lookups for the app: finding which activity an intent would open, choosing
 * that activity's icon or a help icon, reading a package's display label, and testing whether a
 * package is installed. getAppLabel uses the application-wide PackageManager from
 * LineDecoApplication, while the other methods use the Context or PackageManager the caller passes
 * in.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;

public class AppInfoUtil {
	public static ActivityInfo resolveActivityInfo(Context context, Intent intent) {
		if (intent == null) {
			return null;
		} else {
			PackageManager packageManager = context.getPackageManager();
			ResolveInfo info = packageManager.resolveActivity(intent, 0);
			ActivityInfo aInfo = info.activityInfo;
			return aInfo;
		}
	}

	public static Drawable getActivityIcon(Context context, PackageManager packageManager, ActivityInfo activityInfo) {
		Resources resources = context.getResources();
		Drawable icon;
		if (activityInfo != null) {
			icon = activityInfo.loadIcon(packageManager);
		} else {
			// A null activityInfo falls back to the bundled help icon, for example the null that
			// resolveActivityInfo returns for a null intent.
			icon = resources.getDrawable(R.drawable.ic_help_normal);
		}
		return icon;
	}

	public static String getAppLabel(String packageName) {
		// Blank names return null without querying, the same result as a package that is not
		// installed.
		if (StringUtils.isBlank(packageName)) {
			return null;
		}
		
		PackageManager pm = LineDecoApplication.getPackageManagerInstance();
		try {
			PackageInfo pi = pm.getPackageInfo(packageName, 0);
			ApplicationInfo ai = pi.applicationInfo;
			
			CharSequence label = ai.loadLabel(pm);
			return String.valueOf(label);			
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isPackageInstalled(PackageManager pm, String packageName) {
		ApplicationInfo ai = null;
		try {
			// A NameNotFoundException leaves ai null, so an uninstalled package reports false.
			ai = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
		} catch (PackageManager.NameNotFoundException e) {
			// ignore
		}

		if (ai == null) {
			return false;
		} else {
			return true;
		}
	}
}
