package com.peldatia.android.linedeco.ui.home;

/**
 * Runs after a login: uploads the user's data when it is needed.
 */
class RefreshTask implements Runnable {

	final HomeFragment homeFragment;

	RefreshTask(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void run() {
		homeFragment.showFirstPurchaseDialog();
	}
}
