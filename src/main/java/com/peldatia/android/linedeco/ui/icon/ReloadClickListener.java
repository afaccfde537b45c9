/*
 * Retry click for BrowseByAppFragment: clears the loading flag, which AppListCallback's error path
 * leaves unchanged, and calls loadApps again.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final BrowseByAppFragment fragment;

	ReloadClickListener(BrowseByAppFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loading = false;
		fragment.loadApps();
	}
}
