package com.peldatia.android.linedeco.ui.search;

/**
 * One row under the search box: the query text, whether it matched the typed text, and whether it
 * comes from the search history (history rows can be deleted).
 */
public class SearchQueryItem {
	private final String query;
	private final boolean filtered;
	private final boolean history;

	public SearchQueryItem(String query, boolean filtered, boolean history) {
		this.query = query;
		this.filtered = filtered;
		this.history = history;
	}

	public String getQuery() {
		return query;
	}

	public boolean isFiltered() {
		return filtered;
	}

	public boolean isHistory() {
		return history;
	}
}
