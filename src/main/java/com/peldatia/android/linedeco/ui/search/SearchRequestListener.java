/*
 * Callback for a search request with an enable flag, a type and a query.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.bean.DecoType;

public interface SearchRequestListener {
	void onSearchRequested(boolean isEnable, DecoType searchType, String query);
}
