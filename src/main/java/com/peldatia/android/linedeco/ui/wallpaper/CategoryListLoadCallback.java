/*
 * Reacts to the version check for the category list screen: a supported version shows the category
 * fragment and switches the state view to content, and either other outcome closes the activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class CategoryListLoadCallback implements VersionCheckListener {
	final WallpaperCategoryListActivity activity;

	CategoryListLoadCallback(WallpaperCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVersionSupported() {
		activity.showCategoryFragment();
		// Set after the fragment is shown, so the content state appears with the fragment already
		// in place.
		activity.stateView.setState(EmptyViewState.CONTENT);
	}

	@Override
	public void onVersionOutdated() {
		activity.finish();
	}

	@Override
	public void onVersionError(ErrorType type) {
		// An error in the version check closes the screen the same way an outdated version does.
		activity.finish();
	}
}
