/*
 * Reloads the collection's first page when the retry view is clicked.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class CollectionRetryClickListener implements View.OnClickListener {
	final WallpaperCollectionActivity activity;

	CollectionRetryClickListener(WallpaperCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadFirstPage();
	}
}
