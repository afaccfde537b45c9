/*
 * Retry handler for the icon history's error view and list footer; a click goes through
 * loadNextPage and its paging guards.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final IconUseHistoryFragment fragment;

	ReloadClickListener(IconUseHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadNextPage();
	}
}
