/*
 * Dismiss listener that restores the activity's favorite state by calling setFavoriteState(true)
 * whenever the attached dialog is dismissed.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnDismissListener} implementation for refreshing after some actions.
 */
class DetailDismissRefreshListener implements DialogInterface.OnDismissListener {
    final WallpaperDetailActivity activity;

    DetailDismissRefreshListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setFavoriteState(true);
    }
}
