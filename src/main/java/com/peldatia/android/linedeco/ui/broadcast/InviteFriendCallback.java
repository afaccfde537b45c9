/*
 * Receives the invited-friend count carried by an invite broadcast.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;

public interface InviteFriendCallback {
	public void onInviteCountChanged(BroadcastReceiver receiver, int invitedFriendCount);
}
