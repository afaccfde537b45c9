/*
 * Reloads the tag screen's data when the retry view is clicked.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class TagRetryClickListener implements View.OnClickListener {
	final WallpaperTagActivity activity;

	TagRetryClickListener(WallpaperTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
