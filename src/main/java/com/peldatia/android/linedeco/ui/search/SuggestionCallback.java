/*
 * Appends server suggestions for the current query to the manager's shared list, then asks the
 * manager to notify its listener at once.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseSuggestion;

import java.util.List;

class SuggestionCallback implements ResultCallback<BaseSuggestion> {
	final SearchSuggestionManager manager;
	final List<SearchQueryItem> results;

	SuggestionCallback(SearchSuggestionManager manager, List<SearchQueryItem> results) {
		this.manager = manager;
		this.results = results;
	}
	
	@Override
	public void onResult(BaseSuggestion data) {
		// Responses for a query that is no longer current are ignored.
		if (data == null || manager.currentQuery.compareTo(data.getQuery()) != 0) {
			return;
		}
		
		for(String s : data.getSuggestions()) {
			// The list is capped at 10 items, counting the recent matches already in it; for
			// example, with 7 recent matches at most 3 suggestions are added.
			if (results.size() >= 10)
				break;
			
			// A suggestion equal to an existing item's query is skipped.
			if (manager.containsQuery(results, s) == false)
				results.add(new SearchQueryItem(s, true, false));
		}
		
		manager.scheduleSearch(manager.currentQuery, 0);
	}
	

	@Override
	public void onError(ErrorType errorType) {
	}
}
