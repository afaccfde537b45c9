/*
 * Serves as the retry action for a BaseIconListFragment's error view and list footer.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final BaseIconListFragment fragment;

	RetryClickListener(BaseIconListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Clears loading, which an error reply leaves set, so loadNextPage can send the request
		// again.
		fragment.loading=false;
		fragment.loadNextPage();
	}
}
