/*
 * Applies a broadcast invite count to the open invite screen. It updates the status view, the
 * stored event's current count and the mission completion marks.
 */
package com.peldatia.android.linedeco.ui.mypage.invite;

import android.content.BroadcastReceiver;

import com.peldatia.android.linedeco.ui.broadcast.InviteFriendCallback;

class InviteReceiverListener implements InviteFriendCallback {

    final InviteFriendsFragment inviteFriendsFragment;

    public InviteReceiverListener(InviteFriendsFragment inviteFriendsFragment) {
        this.inviteFriendsFragment = inviteFriendsFragment;
    }

    @Override
    public void onInviteCountChanged(
            BroadcastReceiver broadcastReceiver, int inviteCount) {
        // A count of zero or less is ignored. statusView is assigned only in
        // InviteEventCallback.onResult for an active event.
        if (inviteCount > 0) {
            inviteFriendsFragment.statusView.setCurrentInviteCount(inviteCount);
            inviteFriendsFragment.event.setCurrentInviteCount(inviteCount);
            inviteFriendsFragment.updateMissionProgress(inviteCount);
        }
    }
}
