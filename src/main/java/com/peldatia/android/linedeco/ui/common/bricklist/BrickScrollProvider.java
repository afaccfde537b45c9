/*
 * Gives an adapter view the owning list's current vertical scroll offset and measured viewport
 * height.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

class BrickScrollProvider implements ScrollMetrics {

	final BrickListView listView;

	BrickScrollProvider(final BrickListView listView) {
		this.listView = listView;
	}

	@Override public int getScrollOffset() {
		return listView.getScrollY();
	}

	@Override public int getViewportHeight() {
		return listView.getMeasuredHeight();
	}
}
