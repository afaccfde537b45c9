/*
 * Shared receive logic for the favorite broadcasts. Each subclass registers it on its own action,
 * and this class unpacks the base_deco extra for the callback.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

public class DecoFavoriteReceiver<T extends BaseDeco> extends BaseLocalReceiver {
	private DecoFavoriteCallback<T> callback;

	@SuppressWarnings("all")
	@Override
	public void onReceive(Context context, Intent intent) {
		// This is an unchecked cast from Serializable. A missing extra gives null, which is passed
		// through to the callback unchanged.
		T deco = (T)intent.getSerializableExtra("base_deco");
		callback.onDecoFavoriteReceived(this, deco);
	}

	void setCallback(final DecoFavoriteCallback<T> callback) {
		this.callback = callback;
	}

	public static void unregisterDecoFavoriteReceiver(Context context, BroadcastReceiver receiver) {
		BaseLocalReceiver.unregisterReceiver(context, receiver);
	}
}
