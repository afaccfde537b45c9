/*
 * Runnable that, each time it runs, asks its fragment to request the recommend log.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

class RefreshRunnable implements Runnable {
    final WallpaperDetailFragment fragment;

    RefreshRunnable(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void run() {
        this.fragment.requestRecommendLog();
    }
}
