/*
 * Clears BrickListView's loadingMore flag when told loading is done, which lets load more trigger
 * again; a false value leaves the flag unchanged.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

class LoadStateHandler implements LoadStateListener {

	final BrickListView listView;

	LoadStateHandler(BrickListView listView) {
		this.listView = listView;
	}

	@Override
	public void onLoadStateChanged(boolean isDone) {
		if (isDone) {
			listView.loadingMore = false;
		}
	}
}
