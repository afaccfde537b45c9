/*
 * Retries a failed preview load; the fragment sets it on its loading view's error state, and a
 * click runs loadWallpaper again.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class WallpaperPreviewRetryClickListener implements View.OnClickListener {
    final WallpaperPreviewFragment owner;

    WallpaperPreviewRetryClickListener(WallpaperPreviewFragment wallpaperPreviewFragment) {
        this.owner = wallpaperPreviewFragment;
    }

    @Override
    public void onClick(View view) {
        owner.loadWallpaper();
    }
}
