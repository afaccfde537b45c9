package com.peldatia.android.linedeco.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the home tab for the new login state when the login tab changes.
 */
class ConfigChangeReceiver extends BroadcastReceiver {

	final HomeFragment homeFragment;

	ConfigChangeReceiver(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		homeFragment.onLoginStateChanged();
	}
}
