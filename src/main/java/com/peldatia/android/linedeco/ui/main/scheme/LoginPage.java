/*
 * Handles login schemes by either showing a login popup over the current activity or starting
 * LoginActivity for a result. execute chooses the path from the scheme info: LOGIN_POPUP shows the
 * popup through LoginPopupFactory and keeps it in loginDialog, which LoginPopupCallback later
 * dismisses, while any other info opens the full login screen. Both paths need the context to be
 * an Activity, and nothing happens otherwise.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.feature.LoginPopupFactory;
import com.peldatia.android.linedeco.feature.LoginPopupWindow;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.main.scheme.parser.CommonSchemeType;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeInfo;
import com.peldatia.android.linedeco.util.ActivityHelper;

public class LoginPage implements SchemeAction {

	private static final String TAG = LoginPage.class.getSimpleName();

	Context context;
	Scheme scheme;
	/**
	 * Set only when the popup is shown; LoginPopupCallback reads it to dismiss the popup, so it
	 * stays null if showLoginDialog never got as far as showing it.
	 */
	LoginPopupWindow loginDialog;

	public LoginPage(Context context, Scheme scheme) {
		this.context = context;
		this.scheme = scheme;
	}

	@Override
	public void execute() {

		if (scheme == null) {
			return;
		}

		SchemeInfo schemeInfo = scheme.getSchemeInfo();
		if (schemeInfo == null) {
			return;
		}

		if (schemeInfo == CommonSchemeType.LOGIN_POPUP) {
			showLoginDialog();
		} else {
			if (context != null && context instanceof Activity) {

				Activity activity = (Activity)context;

				Intent intent = new Intent(activity, LoginActivity.class);

				// When the scheme came from home, the bundle from
				// LoginActivity.createHomeBundle(true) is attached to the intent.
				if (scheme != null && scheme.isFromHome()) {
					intent.putExtras(LoginActivity.createHomeBundle(true));
				}

				// request code of the login screen result
				activity.startActivityForResult(intent, 1232);
			}
		}
	}

	private void showLoginDialog(){

		if (context instanceof Activity) {
			Activity activity = (Activity)context;

			// The popup is shown only while the activity is alive, and loginDialog is left unset
			// otherwise.
			if (ActivityHelper.isActivityAlive(activity)) {
				loginDialog = LoginPopupFactory.showLoginPopup(activity, new LoginPopupCallback(this, activity));
				loginDialog.showFromActivity();
			}
		}

	}
}
