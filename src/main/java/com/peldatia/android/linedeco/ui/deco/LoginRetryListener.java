/*
 * Handles the line-message broadcast for the detail activity. With a session it calls onRetry with
 * the login type; without one it shows the end banner carrying that type.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.BroadcastReceiver;

import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.broadcast.LineMessageShareCallback;

class LoginRetryListener implements LineMessageShareCallback {
    final DecoDetailActivity activity;

    LoginRetryListener(DecoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLineMessageShared(BroadcastReceiver receiver, int loginType) {
        // The receiver argument is not used.
        if (SessionManager.isLoggedIn()) {
            activity.onRetry(loginType);
        } else {
            activity.showEndBanner(loginType);
        }
    }
}
