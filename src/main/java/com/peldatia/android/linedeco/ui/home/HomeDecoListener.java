/*
 * Sets the home fragment's dataChanged flag on any deco change, so onResume can reload tabs when a
 * tab load is also pending.
 */
package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.ui.deco.DecoListener;

/**
 * 데코 상태 변경 리스너
 */
class HomeDecoListener implements DecoListener {

	final HomeFragment homeFragment;

	HomeDecoListener(HomeFragment fragment) {
		homeFragment = fragment; 
	}
	@Override
	public void onDecoChanged(BaseDeco deco) {
		homeFragment.dataChanged = true;
	}
}
