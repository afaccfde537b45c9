/*
 * Carries a bare personal-tab-selected signal inside the app. The static sender posts an
 * action-only intent. The static registrar creates a receiver tied to one callback, which runs on
 * each matching delivery.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class PersonalTabReceiver extends BaseLocalReceiver {
	private PersonalTabCallback callback;

	/**
	 * Sets the callback before registering. The returned receiver is what unregisterReceiver needs
	 * later.
	 */
	public static BroadcastReceiver registerPersonalTabReceiver(Context context, PersonalTabCallback callback) {
		IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.ui.tablist.personalTabSelected");
		PersonalTabReceiver receiver = new PersonalTabReceiver();
		receiver.setCallback(callback);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.registerReceiver(receiver, filter);

		return receiver;
	}

	public static void sendPersonalTabSelected(Context context) {
		Intent intent = new Intent("com.peldatia.android.linedeco.ui.tablist.personalTabSelected");

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.sendBroadcast(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Passes itself so the callback can identify or unregister this receiver.
		callback.onPersonalTabSelected(this);
	}

	void setCallback(final PersonalTabCallback callback) {
		this.callback = callback;
	}
}
