/*
 * Keeps the suggestion list for the search panel, drawn from stored recent keywords and server
 * suggestions. search refilters one shared item list by prefix and queues a delayed notification
 * to the listener. For non-empty text it also requests server suggestions, which
 * SuggestionCallback appends to that same list before requeueing the notification with no delay.
 * cancelPendingSearch drops the queued notification.
 */
package com.peldatia.android.linedeco.ui.search;

import android.os.Handler;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.SearchHistory;
import com.peldatia.android.linedeco.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionManager {
	private List<String> recentQueries;
	private List<SearchQueryItem> suggestionItems;
	private SearchHistory store;
	private SearchQueryListener searchListener;
	String currentQuery;
	private Handler handler;
	private SearchDelayedRunnable delayedRunnable;

	public SearchSuggestionManager() {
		recentQueries = new ArrayList<String>();
		suggestionItems = new ArrayList<SearchQueryItem>();
		store = null;
		searchListener = null;
		currentQuery = null;
		handler = new Handler();
		// One runnable is reused for every scheduled notification, so removeCallbacks can find and
		// drop the pending one.
		delayedRunnable = new SearchDelayedRunnable();
		
		store = new SearchHistory();
		loadRecentQueries();
	}
	
	public void cancelPendingSearch() {
		ApiManager.cancelPendingSuggestions();
		handler.removeCallbacks(delayedRunnable);
	}
	
	private void loadRecentQueries() {
		recentQueries = store.getRecentKeywords();
	}
	
	public boolean addRecentQuery(String query) {
		if (StringUtils.isEmpty(query))
			return false;
		
		return store.addKeyword(query);
	}
	
	public boolean removeRecentQuery(SearchQueryItem queryItem) {
		if (queryItem == null)
			return false;
		
		String query = queryItem.getQuery();
		if (store.removeKeyword(query)) {
			// The in-memory lists change only when the store reports that the removal succeeded.
			recentQueries.remove(query);
			suggestionItems.remove(queryItem);
			return true;
		}
		
		return false;
	}
	
	// Matching recent queries are returned at once; server suggestions are appended to the same list when they arrive.
	public List<SearchQueryItem> search(String query) {
		currentQuery = query;
		
		List<String> recentList = getRecentQueries();
		List<SearchQueryItem> suggestionList = getSuggestions();
		
		filterSuggestions(recentList, suggestionList, query);
		
		// The listener is notified after 200 ms even when no server request is made, as with empty
		// text.
		scheduleSearch(query, 200);
		if (!StringUtils.isEmpty(query)) {
			ApiManager.searchSuggestions(query, new SuggestionCallback(this, suggestionList));
		}
		
		return suggestionList;
	}

	void scheduleSearch(String query, int delay) {
		// Any notification still queued is dropped first, so rapid typing yields one notification,
		// for the last query.
		handler.removeCallbacks(delayedRunnable);
		delayedRunnable.setPendingQuery(query, searchListener);
		handler.postDelayed(delayedRunnable, delay);
	}


	public void setSearchListener(SearchQueryListener listener) {
		searchListener = listener;
	}
	
	private void filterSuggestions(List<String> recent, List<SearchQueryItem> suggestion, String query) {
		if (recent == null || suggestion == null)
			return;
		
		// The list is cleared in place because the adapter and any pending SuggestionCallback hold
		// this same list.
		suggestion.clear();
		
		if (StringUtils.isEmpty(query)) {
			for(String s : recent) {
				suggestion.add(new SearchQueryItem(s, false, true));
			}
			return;
		}
		
		// Keeps recent queries that start with the typed text, ignoring case.
		for(String s : recent) {
			// For example, the query "sea" keeps "Seaside" but drops "Blue sea", whose match
			// starts at index 5.
			if (s.toUpperCase().indexOf(query.toUpperCase()) == 0)
				suggestion.add(new SearchQueryItem(s, true, true));
		}
	}
	
	private List<SearchQueryItem> getSuggestions() {
		return suggestionItems;
	}
	
	private List<String> getRecentQueries() {
		loadRecentQueries();
		return recentQueries;
	}
	
	boolean containsQuery(List<SearchQueryItem> results, String query) {
		if (results == null || StringUtils.isEmpty(query))
			return false;
		
		for(SearchQueryItem item : results) {
			if (query.compareTo(item.getQuery()) == 0)
				return true;
		}
		
		return false;
	}
}
