/*
 * Runnable posted with a delay by LoginEventActivity; when run it shows the login bonus toast on
 * that activity, then finishes it.
 */
package com.peldatia.android.linedeco.ui.event;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.util.ToastHelper;

class ShowLoginToastTask implements Runnable {
	final LoginEventActivity activity;

	ShowLoginToastTask(LoginEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ToastHelper.showBonusToast(activity, R.string.android_toast_event_bonus_points_login_footer);
		activity.finish();
	}
}
