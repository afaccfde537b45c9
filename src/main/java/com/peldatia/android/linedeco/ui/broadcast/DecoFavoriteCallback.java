/*
 * Gets the favorite broadcast's deco, typed to a BaseDeco subtype, plus the receiver.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;

public interface DecoFavoriteCallback<T extends BaseDeco> {
	void onDecoFavoriteReceived(BroadcastReceiver receiver, T deco);
}
