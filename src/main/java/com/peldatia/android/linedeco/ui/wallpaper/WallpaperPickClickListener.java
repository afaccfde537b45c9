/*
 * Forwards any click on the views it is attached to to the activity's onDismissed, whichever view
 * was clicked.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

class WallpaperPickClickListener implements View.OnClickListener {
    final WallpaperPickActivity activity;

    WallpaperPickClickListener(WallpaperPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDismissed();
    }
}
