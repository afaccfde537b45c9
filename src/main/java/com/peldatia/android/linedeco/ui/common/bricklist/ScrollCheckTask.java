/*
 * After a fling, checks BrickListView's scroll position every 50 ms until two readings differ by
 * less than 100 px. It then triggers load more if the loader is visible, no load is running, and
 * the viewport is past halfway through the content added since the last trigger.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

class ScrollCheckTask implements Runnable {

	final BrickListView listView;

	ScrollCheckTask(BrickListView listView) {
		this.listView = listView;
	}

	@Override public void run() {
		if (isScrollSettled()) {
			if (listView.isLoaderVisible() && !listView.loadingMore && isNearBottom(listView.getScrollY())) {
				listView.triggerLoadMore();
			}
		} else {
			listView.lastScrollY = listView.getScrollY();
			listView.handler.postDelayed(listView.scrollCheckRunnable, 50);
		}
	}

	private boolean isScrollSettled() {
		return Math.abs(listView.lastScrollY - listView.getScrollY()) < 100;
	}

	private boolean isNearBottom(int scrollY) {
		int scrollViewHeight = listView.getMeasuredHeight();
		int innerViewHeight = listView.contentsAdapterView.getMeasuredHeight();
		// Example: viewport 1000, scrollY 2400, contentHeight 2500 and inner height 4000 give 900
		// > 1500 / 2, so true; scrollY 2000 gives 500, so false.
		int scrollBottom = scrollViewHeight + scrollY - listView.contentHeight;
		int scrollableHeight = innerViewHeight - listView.contentHeight;
		if (scrollBottom > (scrollableHeight / 2)) {
			return true;
		}
		return false;
	}
}
