/*
 * Handles the closing of the rate-us dialog on the detail screen. It advances the rating stage,
 * then either refreshes the current page now or flags the activity to refresh later.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.DialogInterface;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.dialog.RateUsListener;
import com.peldatia.android.linedeco.ui.playguide.RatingHelper;

class WallpaperDetailDialogListener implements RateUsListener {

    final WallpaperDetailActivity activity;

    WallpaperDetailDialogListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed(DialogInterface dialog, boolean moveToStore) {
        RatingHelper.advanceFromStageThree();
        if (moveToStore) {
            activity.refreshCurrentPage();
        } else {
            activity.needsApplyRefresh = true;
        }
        // The posted flag is the inverse of moveToStore: true only when the user did not go to the
        // store.
        ApiManager.postStringFlag("wallpaper", moveToStore ? false : true);

    }
}
