/*
 * Forwards a load-more request from the category list view to the fragment's main list adapter.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class CategoryRefreshListener implements LoadMoreListener {

	final CategoryTabFragment owner;

	CategoryRefreshListener(CategoryTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		owner.listAdapter.requestData();
	}
}
