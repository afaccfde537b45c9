/*
 * Receives the outcome of applying the chosen wallpaper to the profile. Success needs no action
 * here, and failure shows a long retry toast.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.LineProfileListener;

class ThemeWallpaperApplyCallback implements LineProfileListener {

    final ApplyThemeWallpapersFragment owner;

    ThemeWallpaperApplyCallback(ApplyThemeWallpapersFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {
        // Uses the application context, so showing the toast does not depend on the fragment still
        // being attached.
        Toast.makeText(
                LineDecoApplication.getAppContext(),
                LineDecoApplication.getAppContext().getString(R.string.android_error_try_again),
                Toast.LENGTH_LONG
        ).show();
    }
}
