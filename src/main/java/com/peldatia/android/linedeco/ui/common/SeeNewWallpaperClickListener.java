/*
 * Logs the click and forwards it to the BrickListStateView's wallpaperListener as the
 * see-new-wallpaper callback.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;

import com.peldatia.android.linedeco.util.logging.AppLog;

class SeeNewWallpaperClickListener implements View.OnClickListener {

    final BrickListStateView outer;

    SeeNewWallpaperClickListener(BrickListStateView stateView) {
        this.outer = stateView;
    }

    @Override
    public void onClick(View v) {
        AppLog.debug(BrickListStateView.TAG, "mSeeNewWallpaperButton clicked");
        outer.wallpaperListener.onSeeNewWallpaperClick(v);
    }
}
