/*
 * Starts a search for a tapped recent-query row by passing its full query and the fragment's tab
 * type to the fragment's tab listener; it does nothing when no listener is set.
 */
package com.peldatia.android.linedeco.ui.search;

import android.view.View;
import android.widget.AdapterView;

class RecentItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultFragment fragment;
	
	RecentItemClickListener(SearchResultFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		SearchQueryItem queryItem = (SearchQueryItem) adapter.getItemAtPosition(position);
		if (fragment.tabListener != null)
			fragment.tabListener.onTabSearch(fragment.tabType, queryItem.getQuery());
	}
}
