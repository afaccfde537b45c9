package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Forwards the invite count from sendInviteFriendCount to the callback on the local broadcast
 * manager.
 */
public class InviteFriendReceiver extends BaseLocalReceiver {

	private InviteFriendCallback callback;

	/**
	 * Received broadcast intent
	 *
	 * @param context action context
	 * @param intent intent
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		// setCallback is public, so the callback may be null here, and the broadcast is then
		// ignored.
		if(callback != null) {
			// A missing extra gives 0. The key must match the one written by
			// sendInviteFriendCount.
			int invitedFriendCount = intent.getIntExtra("currentInvitedCount", 0);
			callback.onInviteCountChanged(this, invitedFriendCount);
		}
	}

	public void setCallback(InviteFriendCallback callback) {
		this.callback = callback;
	}

	/**
	 * 친구초대 count가 변경 되었을때 불림수 진행
	 *
	 * @param context context
	 * @param callback callback
	 * @return registered Receiver
	 */
	public static BroadcastReceiver registerInviteFriendReceiver(Context context, InviteFriendCallback callback) {
		// The same action string is used by sendInviteFriendCount; change both together.
		IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.action.invite.friend");
		InviteFriendReceiver receiver = new InviteFriendReceiver();
		receiver.setCallback(callback);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.registerReceiver(receiver, filter);

		return receiver;
	}

	/**
	 * 친구초대 갯수 전송
	 *
	 * @param context context
	 * @param currentInviteCount 현재 친구초대 갯수
	 */
	public static void sendInviteFriendCount(Context context, int currentInviteCount) {
		Intent intent = new Intent("com.peldatia.android.linedeco.action.invite.friend");
		// The key "currentInvitedCount" must match the key read in onReceive.
		intent.putExtra("currentInvitedCount", currentInviteCount);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.sendBroadcast(intent);
	}
}
