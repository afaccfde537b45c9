package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.DownloadCallback;

/**
 * Sets up the filter screen once the wallpaper is downloaded. A failed or cancelled download
 * closes it without a filtered image.
 */
class ActivityEventListener implements DownloadCallback {

    final WallpaperFilterActivity activity;

    ActivityEventListener(WallpaperFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.onDismissed();
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
        onCancel();
    }

    @Override
    public void onCancel() {
        WallpaperFilterActivity.filterProcessed = false;
        activity.finish();
    }
}
