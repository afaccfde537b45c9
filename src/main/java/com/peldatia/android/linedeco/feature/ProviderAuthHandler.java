/*
 * Wraps the caller's LoginListener for one SessionManager.startLogin call and is built with the
 * activity's main looper. A provider success triggers the server user lookup, and UserInfoCallback
 * and RewardCallback report the final outcome. The interactive flag is startLogin's pending
 * argument; it decides whether pendingLogin is cleared and how a cancel is handled.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;
import android.os.Looper;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.ActivityHelper;

final class ProviderAuthHandler extends LoginResultHandler {
    final LoginProvider provider;
    final LoginScope scope;
    final boolean interactive;
    final LoginListener listener;
    final Activity activity;

    ProviderAuthHandler(Looper looper, LoginProvider provider, LoginScope scope, boolean interactive,
                        LoginListener listener, Activity activity) {
        super(looper);
        this.provider = provider;
        this.scope = scope;
        this.interactive = interactive;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(SocialAccount session) {
        ApiManager.fetchUserByBi(provider, session, this.scope.getPath(), new UserInfoCallback(this, session));
    }

    @Override
    public void onLoginError(ErrorType errorType) {

        if (errorType == ErrorType.REAUTHORIZE) {
            SessionManager.clearSession();
            SessionManager.broadcastLoginTabChange(activity);
        }

        if (interactive) {
            SessionManager.pendingLogin = false;
        }
        // The caller always sees AUTHORIZE_FAILED, whatever type the provider reported.
        listener.onLoginError(ErrorType.AUTHORIZE_FAILED);
        SessionManager.hideProgress();
    }

    @Override
    public void onCancel() {
        // An interactive cancel opens the main activity and never calls the caller's onCancel;
        // otherwise the caller is told and the login tab refreshed.
        if (interactive) {
            SessionManager.pendingLogin = false;
            ActivityHelper.startMainActivity(activity, null, false);
        } else {
            listener.onCancel();
            SessionManager.broadcastLoginTabChange(activity);
        }
        SessionManager.hideProgress();
    }
}
