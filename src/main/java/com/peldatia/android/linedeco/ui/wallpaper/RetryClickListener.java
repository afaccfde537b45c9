/*
 * Click handler for a retry control that restarts the wallpaper fetch by calling the fragment's
 * loadWallpaperFromServer on every click.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final WallpaperDetailFragment fragment;

    RetryClickListener(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadWallpaperFromServer();
    }
}
