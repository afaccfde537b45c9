/*
 * Runnable handed to FirstLoginToast after a popup login succeeds; when run, it broadcasts a login
 * event through LoginReceiver with the application context and false as the flag.
 */
package com.peldatia.android.linedeco.ui.main.scheme;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;

class LoginSuccessRunnable implements Runnable {
	final LoginPopupCallback loginPopupCallback;

	LoginSuccessRunnable(LoginPopupCallback loginPopupCallback) {
		this.loginPopupCallback = loginPopupCallback;
	}

	@Override
	public void run() {
		// The application context is used, so the call does not need the popup's activity.
		LoginReceiver.sendLoginEvent(LineDecoApplication.getAppContext(), false);
	}
}
