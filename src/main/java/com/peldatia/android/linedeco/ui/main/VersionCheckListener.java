/*
 * Version check results. An upgrade logs both versions, resets the random-wallpaper preference to
 * -1, marks the app as updated and checks the shortcut. An unchanged version only logs and checks
 * the shortcut. Both paths pass false to checkVersionAndCreateShortcut.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.VersionCallback;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperChanger;

class VersionCheckListener implements VersionCallback {
    final MainActivity activity;

    VersionCheckListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVersionUpgraded(int oldVersion, int newVersion) {
        AppLog.debug(MainActivity.TAG, "onVersionUpdate(" + oldVersion + "," + newVersion + ")");
        PreferenceHelper.setUseRandomWallpaper(-1);
        LineDecoApplication.isAppUpdated = true;

        WallpaperChanger.checkVersionAndCreateShortcut(activity, false);
    }

    @Override
    public void onVersionChecked(int version) {
        AppLog.debug(MainActivity.TAG, "onVersionSame");
        WallpaperChanger.checkVersionAndCreateShortcut(activity, false);
    }

}
