package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.view.View;

import com.Mobile.wallpaper.R;

/**
 * Confirm saves the selected filter and closes the screen with it; cancel closes it as back does,
 * with nothing filtered.
 */
class ConfirmCancelClickListener implements View.OnClickListener {

    final WallpaperFilterActivity activity;

    ConfirmCancelClickListener(WallpaperFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.filter_confirm_button) {
            WallpaperFilterActivity.filterProcessed = true;
            activity.applySelectedFilter();
        } else {
            WallpaperFilterActivity.filterProcessed = false;
        }
        activity.finish();
    }
}
