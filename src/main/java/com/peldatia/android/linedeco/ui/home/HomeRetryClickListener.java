/*
 * Reruns the home fragment's tab loading when the retry control of the state view is clicked.
 */
package com.peldatia.android.linedeco.ui.home;

import android.view.View;

/**
 * 데이터 로딩을 재시도한다. 
 */
class HomeRetryClickListener implements View.OnClickListener {

	final HomeFragment homeFragment;

	HomeRetryClickListener(HomeFragment fragment) {
		homeFragment = fragment; 
	}
	
	@Override
	public void onClick(View v) {
		homeFragment.loadTabs();
	}

}
