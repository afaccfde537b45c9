/*
 * Listens to the login popup opened by LoginPage and dismisses it through the page's loginDialog
 * field on success, error and cancel. On success it then hands LoginSuccessRunnable to
 * FirstLoginToast.runIfActive with the same activity. On error it first shows the authorize-failed
 * dialog.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import android.app.Activity;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.ui.dialog.FirstLoginToast;

class LoginPopupCallback implements LoginListener {

	final LoginPage loginPage;
	final Activity activity;

	LoginPopupCallback(LoginPage loginPage, Activity activity) {
		this.loginPage = loginPage;
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(SocialAccount account) {

		// The popup is dismissed before the success runnable is handed over.
		loginPage.loginDialog.dismiss();

		FirstLoginToast.runIfActive(activity, new LoginSuccessRunnable(this));
	}

	@Override
	public void onLoginError(ErrorType errorType) {
		SessionManager.showAuthorizeFailedDialog(activity);
		loginPage.loginDialog.dismiss();
	}

	@Override
	public void onCancel() {
		loginPage.loginDialog.dismiss();
	}

}
