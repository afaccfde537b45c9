/*
 * Delivers the stored query to the stored listener when run, and does nothing if the listener is
 * null.
 */
package com.peldatia.android.linedeco.ui.search;

class SearchDelayedRunnable implements Runnable {
	private String query;
	private SearchQueryListener listener = null;

	@Override
	public void run() {
		if (listener != null) {
			listener.onSearchQueryChanged(query);
		}
	}
	
	public void setPendingQuery(String query, SearchQueryListener listener) {
		this.query = query;
		this.listener = listener;
	}
}
