/*
 * Reloads the popup page after a login broadcast, but only while the fragment's activity is still
 * alive.
 */
package com.peldatia.android.linedeco.ui.popupevent;

import android.content.BroadcastReceiver;

import com.peldatia.android.linedeco.ui.broadcast.LoginCallback;
import com.peldatia.android.linedeco.util.ActivityHelper;

class LoginResultListener implements LoginCallback {

    final PopupWebViewListener listener;

    LoginResultListener(PopupWebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginResult(BroadcastReceiver receiver, boolean loginSuccess) {
        // loginSuccess is ignored because reloadIfNeeded checks the session itself, so a failed
        // login loads nothing.
        if (ActivityHelper.isActivityAlive(listener.fragment.getActivity())) {
            listener.fragment.reloadIfNeeded();
        }
    }

}
