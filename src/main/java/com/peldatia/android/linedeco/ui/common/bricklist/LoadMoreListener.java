/*
 * Callback that BrickListView's LoadMoreTask calls when more items should be loaded.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface LoadMoreListener {
	public void onLoadMore();
}
