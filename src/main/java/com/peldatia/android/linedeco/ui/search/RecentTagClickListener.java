/*
 * Starts a search for a tapped recent tag. It looks up the full query by the tag's index, since
 * the tag's displayed text may be shortened.
 */
package com.peldatia.android.linedeco.ui.search;

import java.util.List;

class RecentTagClickListener implements OnKeywordClickListener {
	final SearchResultFragment fragment;
	final List queries;

	RecentTagClickListener(SearchResultFragment fragment, List queries) {
		this.fragment = fragment;
		this.queries = queries;
	}
	
	@Override
	public void onKeywordClick(SearchKeyword keyword, int index) {
		if (fragment.tabListener != null)
			fragment.tabListener.onTabSearch(fragment.tabType, (String) queries.get(index));
	}
}
