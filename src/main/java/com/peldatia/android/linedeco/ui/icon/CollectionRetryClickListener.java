/*
 * Retry click for CollectionIconFragment's state and footer views. It clears loading first,
 * because the error path leaves it set and computeRestorePosition would otherwise skip the
 * request.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.view.View;

class CollectionRetryClickListener implements View.OnClickListener {

	final CollectionIconFragment fragment;

	CollectionRetryClickListener(CollectionIconFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loading = false;
		fragment.computeRestorePosition();
	}
}
