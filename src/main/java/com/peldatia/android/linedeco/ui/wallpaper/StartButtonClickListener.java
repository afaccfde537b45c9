package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;

/**
 * The pick screen's start button: opens the app's own wallpaper screen and closes the pick
 * screen without a result.
 */
class StartButtonClickListener implements View.OnClickListener {
    final WallpaperPickActivity activity;

    StartButtonClickListener(WallpaperPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SchemeLauncher.openUrls(activity, "linedeco://wallpaper");
        activity.finish();
    }
}
