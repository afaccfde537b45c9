/*
 * Runnable that opens the login event screen without extras, then finishes the gateway activity so
 * it leaves the back stack.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;

import com.peldatia.android.linedeco.ui.event.LoginEventActivity;

class LoginEventStarter implements Runnable {
    final LoginGatewayActivity activity;

    LoginEventStarter(LoginGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LoginEventActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
