package com.peldatia.android.linedeco.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the home cells when a discount timer runs out, so the ended items leave the list.
 */
class RefreshReceiver extends BroadcastReceiver {

	final HomeFragment homeFragment;

	RefreshReceiver(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		homeFragment.loadTabs();
	}
}
