/*
 * Receives the server's list of recent queries and caches it on the search activity, so later
 * loadRecentTags calls reuse it without another request. It then rebuilds the fragment's tag view
 * from that list.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseQueryList;

import java.util.List;

class QueryListCallback implements ResultCallback<BaseQueryList> {
	final SearchResultFragment fragment;
	final SearchActivity activity;

	QueryListCallback(SearchResultFragment fragment, SearchActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onResult(BaseQueryList data) {
		List<String> queries = data.getQuery();
		activity.recentQueries = queries;
		
		// Old tags are cleared first because fillTags only adds tags.
		fragment.tagView.clearTags();
		fragment.fillTags(fragment.tagView, queries);
	}

	@Override
	public void onError(ErrorType errorType) {
	}
}
