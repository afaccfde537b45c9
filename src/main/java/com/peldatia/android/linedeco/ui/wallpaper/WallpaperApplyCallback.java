package com.peldatia.android.linedeco.ui.wallpaper;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.LineProfileListener;

/**
 * After wallpaper applier callback.
 */
class WallpaperApplyCallback implements LineProfileListener {
    final WallpaperDetailActivity activity;

    WallpaperApplyCallback(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // The share prompt is posted 300 ms later on shareHandler instead of being shown inside this
        // callback.
        activity.shareHandler.postDelayed(new SaveShareRunnable(this), 300);
    }

    @Override
    public void onFailure() {
        // Uses the application context, so the toast does not depend on the activity still being
        // alive.
        Toast.makeText(LineDecoApplication.getAppContext(),
                LineDecoApplication.getAppContext().getString(R.string.android_error_try_again),
                Toast.LENGTH_LONG).show();
    }
}
