/*
 * Reacts to the minimum-version check for the detail screen. A supported version continues with
 * isThemeOrWidgetPack, while an outdated version or any error closes the activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.util.VersionCheckListener;

class WallpaperDetailErrorListener implements VersionCheckListener {
    final WallpaperDetailActivity activity;

    WallpaperDetailErrorListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionSupported() {
        activity.isThemeOrWidgetPack();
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
