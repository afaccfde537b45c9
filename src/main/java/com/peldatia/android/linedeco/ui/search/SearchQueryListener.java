/*
 * Callback that receives a query when a scheduled search notification runs.
 */
package com.peldatia.android.linedeco.ui.search;

public interface SearchQueryListener {
	void onSearchQueryChanged(String query);
}
