/*
 * Starts the tag screen's data load once the version check passes, and closes the activity on an
 * outdated version or a failed check.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class TagLoadCallback implements VersionCheckListener {
	final WallpaperTagActivity activity;

	TagLoadCallback(WallpaperTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVersionSupported() {
		activity.loadData();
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
