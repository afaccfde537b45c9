/*
 * Receives the new and old scroll offsets that BrickListView's onScrollChanged gets.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface ScrollListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
