/*
 * Told whether the login came from a purchase flow.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;

public interface LoginCallback {
	public void onLoginResult(BroadcastReceiver receiver, boolean purchase);
}
