/*
 * Shows the keyboard for the search field when run, and skips it if the fragment has been detached
 * from its activity by then.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.util.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {
	final SearchResultFragment fragment;
	
	ShowKeyboardRunnable(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		SearchActivity searchActivity = (SearchActivity)fragment.getActivity();
		if (searchActivity != null)
			KeyboardUtils.showKeyboard(searchActivity, searchActivity.searchEdit);
	}
}
