/*
 * Wallpaper favorite events run over the local broadcast manager on their own action. The sender
 * stores a BaseWallpaper as base_deco, and the inherited onReceive hands it to the callback.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

public class WallpaperFavoriteReceiver extends DecoFavoriteReceiver<BaseWallpaper> {
	/**
	 * Raw callback type, so typing the deco as BaseWallpaper is unchecked.
	 */
	public static BroadcastReceiver registerWallpaperFavoriteReceiver(Context context, DecoFavoriteCallback callback) {
		IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.ui.wallpaper.favorite");
		WallpaperFavoriteReceiver receiver = new WallpaperFavoriteReceiver();
		receiver.setCallback(callback);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.registerReceiver(receiver, filter);

		return receiver;
	}

	public static void sendWallpaperFavorite(Context context, BaseWallpaper deco) {
		Intent intent = new Intent("com.peldatia.android.linedeco.ui.wallpaper.favorite");
		// This key must match the one DecoFavoriteReceiver reads, or the callback gets null.
		intent.putExtra("base_deco", deco);

		LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
		bm.sendBroadcast(intent);
	}
}
