/*
 * Callback that runs a search for a query within a tab type.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.bean.SearchTabType;

public interface SearchTabSelectListener {
	void onTabSearch(SearchTabType tabType, String query);
}
