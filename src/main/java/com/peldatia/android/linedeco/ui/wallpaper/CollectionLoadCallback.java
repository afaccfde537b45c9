/*
 * Starts the collection screen's first page load once the version check passes, and closes the
 * activity when the version is outdated or the check fails.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class CollectionLoadCallback implements VersionCheckListener {
	final WallpaperCollectionActivity activity;

	CollectionLoadCallback(WallpaperCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVersionSupported() {
		activity.loadFirstPage();
	}

	@Override
	public void onVersionOutdated() {
		activity.finish();
	}

	@Override
	public void onVersionError(ErrorType type) {
		activity.finish();
	}
}
