/*
 * Runnable that opens the invite-mission event screen for the gateway's event sequence, then
 * finishes the gateway so going back skips it.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.Intent;

import com.peldatia.android.linedeco.ui.event.LineInviteMissionEventActivity;

class LineInviteMissionStarter implements Runnable {
    final LoginGatewayActivity activity;

    LineInviteMissionStarter(LoginGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LineInviteMissionEventActivity.class);
        intent.putExtras(LineInviteMissionEventActivity.createArguments(activity.getEventSeq()));
        activity.startActivity(intent);
        activity.finish();
    }
}
