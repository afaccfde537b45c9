/*
 * Intent service that reads an app name and package name from its intent and, when both are
 * present, starts a search fetch for them through ApiManager. The result goes to
 * InstallAppIconPushCallback.
 */
package com.peldatia.android.linedeco;

import android.content.Intent;
import android.os.Bundle;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.util.StringUtils;

public class InstallAppIconPushService extends BasePushIntentService {


	/**
	 * Builds extras under the same keys that onHandleIntent reads.
	 */
	public static Bundle createArguments(String appName, String packageName) {
		Bundle args = new Bundle();
		args.putString("app_name", appName);
		args.putString("package_name", packageName);
		return args;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			String appName = intent.getStringExtra("app_name");
			String packageName = intent.getStringExtra("package_name");
			// Both values must be non-empty; otherwise the intent is ignored.
			if (!StringUtils.isEmpty(appName) && !StringUtils.isEmpty(packageName)) {
				ApiManager.fetchBySearch(appName, packageName, new InstallAppIconPushCallback(this, appName));
			}
		}
	}
}
