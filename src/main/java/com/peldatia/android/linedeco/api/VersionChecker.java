/*
 * Compares the installed app's version code with the one saved in preferences and reports the
 * outcome through a VersionCallback. If the version code cannot be read, the check ends without a
 * callback. Otherwise exactly one callback fires, and the saved value is updated before an upgrade
 * is reported.
 */
package com.peldatia.android.linedeco.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class VersionChecker {
	public static final String TAG = VersionChecker.class.getSimpleName();

	public static void checkVersionCode(VersionCallback versionCallback) {
		int newVersionCode = -1;
		try {

			Context mContext = LineDecoApplication.getAppContext();
			if (mContext != null) {

				PackageManager mPackageManager = mContext.getPackageManager();

				if (mPackageManager != null) {

					PackageInfo mPackageInfo = mPackageManager.getPackageInfo(mContext.getPackageName(), 0);

					// -1 marks that no version was found, which the next check turns into an early
					// return with no callback.
					newVersionCode = mPackageInfo != null ? mPackageInfo.versionCode : -1;
				}
			}

			if (newVersionCode < 0) {
				return;
			}

		} catch (PackageManager.NameNotFoundException e) {
			AppLog.error(TAG, "getVersionCode FAIL");
			return;
		}

		int oldVersionCode = PreferenceHelper.getLinedecoBuildVersion();

		AppLog.debug(TAG, "newVersionCode:" + newVersionCode);
		AppLog.debug(TAG, "oldVersionCode:" + oldVersionCode);

		// A negative stored value, as on a first run, is replaced by the current code, so that
		// check reports onVersionChecked rather than an upgrade.
		if (oldVersionCode < 0) {
			PreferenceHelper.setLinedecoBuildVersion(newVersionCode);
			oldVersionCode = newVersionCode;
		}

		// For example, stored 5 and installed 7 saves 7 and calls onVersionUpgraded(5, 7); an
		// equal or lower installed code only calls onVersionChecked with that code.
		if (newVersionCode > oldVersionCode) {
			PreferenceHelper.setLinedecoBuildVersion(newVersionCode);
			versionCallback.onVersionUpgraded(oldVersionCode, newVersionCode);
		} else {
			versionCallback.onVersionChecked(newVersionCode);
		}

	}

}
