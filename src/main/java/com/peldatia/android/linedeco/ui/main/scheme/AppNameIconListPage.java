/*
 * Turns a parsed scheme whose end page type is the app-name icon list into a launch of
 * IconInstalledAppActivity. execute reads the app name and sequence number from the scheme, and
 * startAppIconList packs them as extras and starts the activity from the stored context.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.icon.IconInstalledAppActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeInfo;
import com.peldatia.android.linedeco.util.StringUtils;

public class AppNameIconListPage implements SchemeAction {

	Context context;
	Scheme scheme;

	public AppNameIconListPage(Context context, Scheme scheme) {
		this.context = context;
		this.scheme = scheme;
	}

	@Override
	public void execute() {
		// A missing scheme or missing scheme info ends execution without starting anything.
		if (scheme == null || scheme.getSchemeInfo() == null) {
			return;
		}

		SchemeInfo schemeInfo = scheme.getSchemeInfo();
		switch (schemeInfo.getEndPageType()) {
			case APP_NAME_ICON_LIST:
				// An empty app name means no screen is started, and the scheme's sequence number
				// is passed on as the category id.
				if (!StringUtils.isEmpty(scheme.getAppName())) {
					String appName = scheme.getAppName();
					int categoryId = scheme.getSeq();
					startAppIconList(context, appName, categoryId);
				}
				break;
		}
	}

	private void startAppIconList(Context context, String appName, int categoryId) {
		Intent intent = new Intent(context, IconInstalledAppActivity.class);
		intent.putExtras(IconInstalledAppActivity.createArguments(appName, categoryId));
		context.startActivity(intent);
	}
}
