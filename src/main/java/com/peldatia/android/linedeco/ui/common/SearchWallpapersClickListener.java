/*
 * Logs the click and forwards it to the wallpaperListener of the BrickListStateView it was built
 * with, as its search callback.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;

import com.peldatia.android.linedeco.util.logging.AppLog;

class SearchWallpapersClickListener implements View.OnClickListener {

    final BrickListStateView outer;

    SearchWallpapersClickListener(BrickListStateView stateView) {
        this.outer = stateView;
    }

    @Override
    public void onClick(View v) {
        AppLog.debug(BrickListStateView.TAG, "mSearchWallpapersButton clicked");
        outer.wallpaperListener.onSearchWallpapersClick(v);
    }
}
