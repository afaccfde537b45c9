/*
 * Routes a tab search request to the search activity, which shows the result fragment for the
 * given tab type and query.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.bean.SearchTabType;

class SearchActivityTabListener implements SearchTabSelectListener {
	final SearchActivity activity;
	
	SearchActivityTabListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTabSearch(SearchTabType tabType, String query) {
		activity.showResultFragment(tabType, query);
	}
}
