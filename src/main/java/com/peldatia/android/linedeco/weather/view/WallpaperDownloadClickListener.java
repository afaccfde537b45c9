/*
 * A click on the footer download button is passed to the fragment's openWallpaper, which opens the
 * wallpaper entry for the current background.
 */
package com.peldatia.android.linedeco.weather.view;

import android.view.View;

class WallpaperDownloadClickListener implements View.OnClickListener {
    final WeatherDetailFragment fragment;

    WallpaperDownloadClickListener(WeatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openWallpaper();
    }
}
