/*
 * Dismiss listener that moves the wallpaper detail activity on to its recommend dialog as soon as
 * the dialog it is attached to closes.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnDismissListener} implementation that shows the recommend dialog on dismiss.
 */
class DetailDismissCloseListener implements DialogInterface.OnDismissListener {
    final WallpaperDetailActivity activity;

    DetailDismissCloseListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.showRecommendDialog();
    }

}
