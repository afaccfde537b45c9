/*
 * Runnable that BrickListView posts with a 200 ms delay to call its load-more listener; the
 * listener is read when the task runs, not when it is posted.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

class LoadMoreTask implements Runnable {

	final BrickListView listView;

	LoadMoreTask(BrickListView listView) {
		this.listView = listView;
	}

	@Override public void run() {
		if (listView.loadMoreListener != null) {
			listView.loadMoreListener.onLoadMore();
		}
	}
}
