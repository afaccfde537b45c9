/*
 * Receives app-list change broadcasts for a WallpaperDetailFragment and asks the fragment's share
 * belt helper to refresh. The fragment registers this receiver in onCreate and unregisters it in
 * onDestroy.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * App List update broadcast receiver. Refreshes the share helper of the fragment.
 */
class AppListUpdateReceiver extends BroadcastReceiver {
    final WallpaperDetailFragment fragment;

    AppListUpdateReceiver(WallpaperDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(WallpaperDetailFragment.TAG, "appListUpdateBR onReceive:" + intent.getAction());
        // Locks on the receiver. The null check covers the time before the fragment has a
        // shareManager.
        synchronized (this) {
            if (fragment.shareManager != null) {
                fragment.shareManager.refresh(0);
            }
        }
    }
}
