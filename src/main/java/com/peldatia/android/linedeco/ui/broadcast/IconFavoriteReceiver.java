/*
 * Icon favorite events go through the local broadcast manager on their own action. The sender
 * stores a BaseIcon as base_deco, and the inherited onReceive hands it to the callback.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;

public class IconFavoriteReceiver extends DecoFavoriteReceiver<BaseIcon> {
	/**
	 * Raw callback type, so the typing to BaseIcon is unchecked.
	 */
	public static BroadcastReceiver registerIconFavoriteReceiver(Context context, DecoFavoriteCallback callback) {
		IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.ui.icon.favorite");
		IconFavoriteReceiver receiver = new IconFavoriteReceiver();
		receiver.setCallback(callback);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.registerReceiver(receiver, filter);

		return receiver;
	}

	public static void sendIconFavorite(Context context, BaseIcon deco) {
		Intent intent = new Intent("com.peldatia.android.linedeco.ui.icon.favorite");
		// Same key that the inherited onReceive reads.
		intent.putExtra("base_deco", deco);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.sendBroadcast(intent);
	}

}
