/*
 * Holds the paged cell results of a search: the loaded cells, the current page number, and whether
 * more items are loading.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;

import java.util.ArrayList;
import java.util.List;

class SearchResultState {
	List<BaseCell> cells;
	int page;
	boolean moreItemsLoading;
	final SearchActivity activity;
	
	public SearchResultState(SearchActivity activity) {
		this.activity = activity;
		// Starts with an empty list so getCells is non-null before the first update.
		this.cells = new ArrayList<BaseCell>();
	}
	void updateCells(int page, List<BaseCell> cells, boolean moreItemsLoading) {
		this.page = page;
		// The given list reference replaces the stored one; nothing is appended or copied.
		this.cells = cells;
		setMoreItemsLoading(moreItemsLoading);
	}
	public boolean isMoreItemsLoading() {
		return moreItemsLoading;
	}
	public void setMoreItemsLoading(boolean moreItemsLoading) {
		this.moreItemsLoading = moreItemsLoading;
	}
	public int getPage() {
		return page;
	}
	public List<BaseCell> getCells() {
		return cells;
	}
}
