/*
 * Closes the search activity when the back control is clicked, ignoring which view was clicked.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchBackClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
