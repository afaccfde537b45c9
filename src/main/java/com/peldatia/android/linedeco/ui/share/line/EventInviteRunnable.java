/*
 * Runnable that closes an invite screen by passing an invite count and its stored event to
 * showMissionToast, then finishing the activity.
 */
package com.peldatia.android.linedeco.ui.share.line;

import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;

class EventInviteRunnable implements Runnable {

    final LineInviteFriendsEventActivity activity;
    final BaseEvent event;

    EventInviteRunnable(LineInviteFriendsEventActivity activity, BaseEvent event) {
        super();
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        int currentInviteCount = 0;

        // The count is read from the activity's own event, not the stored one, and stays zero when
        // that event's sequence is zero or negative.
        if (activity.event.getEventSeq() > 0) {
            currentInviteCount = activity.event.getCurrentInviteCount();
        }

        activity.showMissionToast(currentInviteCount, event);

        activity.finish();
    }
}
