/*
 * Turns a load-more event on the tag screen into a requestData call on the object returned by the
 * activity's onDismissed.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class TagRefreshListener implements LoadMoreListener {
	final WallpaperTagActivity activity;

	TagRefreshListener(WallpaperTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.onDismissed().requestData();
	}
}
