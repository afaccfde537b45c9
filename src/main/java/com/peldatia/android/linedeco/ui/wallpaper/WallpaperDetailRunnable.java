/*
 * Wraps one deferred call: run() passes the file path captured at construction to the activity's
 * applyToLineProfile.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

class WallpaperDetailRunnable implements Runnable {
    final WallpaperDetailActivity activity;
    final String filePath;

    WallpaperDetailRunnable(WallpaperDetailActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        activity.applyToLineProfile(filePath);
    }
}
