/*
 * Retries a failed page load for a WallpaperListFragment. loading is cleared first because it
 * stays true after an error, and loadNextPage would otherwise send nothing.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class WallpaperRetryClickListener implements View.OnClickListener {
    final WallpaperListFragment fragment;

    WallpaperRetryClickListener(WallpaperListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loading = false;
        fragment.loadNextPage();
    }
}
