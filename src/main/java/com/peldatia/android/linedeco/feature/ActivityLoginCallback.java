/*
 * Handles the result of the token check started by SessionManager.login: an invalid token clears
 * the session and broadcasts invalidToken, and progress is hidden either way.
 */
package com.peldatia.android.linedeco.feature;

import android.app.Activity;

final class ActivityLoginCallback implements LoginResultCallback {
    final Activity activity;

    ActivityLoginCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean valid) {

        if (!valid) {
            SessionManager.clearSession();
            SessionManager.broadcastInvalidToken(activity);
        }
        SessionManager.hideProgress();
    }
}
