/*
 * Base type for receivers that live on the in-process local broadcast manager, with one static
 * unregister helper.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

public abstract class BaseLocalReceiver extends BroadcastReceiver {

	/**
	 * Pass the receiver instance that a register method returned.
	 */
	public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.unregisterReceiver(receiver);
	}

}
