/*
 * Maps login outcomes onto the login activity's result. Success returns RESULT_OK with the
 * original intent, broadcasts the tab change, finishes and sends a login event. Cancel returns
 * RESULT_CANCELED and finishes.
 */
package com.peldatia.android.linedeco.ui.main;

import android.app.Activity;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.feature.LoginListener;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.feature.SocialAccount;
import com.peldatia.android.linedeco.ui.broadcast.LoginReceiver;

class LoginResultListener implements LoginListener {

    final LoginActivity activity;

    LoginResultListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(SocialAccount socialAccount) {
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        // The tab change is sent before finish(): broadcastLoginTabChange skips a finishing activity.
        SessionManager.broadcastLoginTabChange(activity);
        activity.finish();
        LoginReceiver.sendLoginEvent(activity.getApplicationContext(), false);
    }

    @Override
    public void onLoginError(ErrorType errorType) {
        // On error the activity stays open so the failed-authorization dialog can show, and only
        // the result code is set; it applies when the user leaves.
        SessionManager.showAuthorizeFailedDialog(activity);
        activity.setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
