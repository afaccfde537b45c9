/*
 * Reacts to the app version check for WallpaperPickActivity. A supported version sets up the tabs
 * and then switches the activity's state view to content. An outdated version or a check error
 * closes the activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class WallpaperPickCallback implements VersionCheckListener {

    final WallpaperPickActivity activity;

    WallpaperPickCallback(WallpaperPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionSupported() {
        activity.setupTabs();
        activity.stateView.setState(EmptyViewState.CONTENT);
    }

    @Override
    public void onVersionOutdated() {
        activity.finish();
    }

    @Override
    public void onVersionError(ErrorType errorType) {
        activity.finish();
    }
}
