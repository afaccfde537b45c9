package com.peldatia.android.linedeco.ui.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.deco.DecoDetailActivity;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * On an app list change, asks the detail activity's share helper to update with no delay.
 */
class AppListUpdateReceiver extends BroadcastReceiver {

    final ThemeDetailActivity activity;

    AppListUpdateReceiver(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(DecoDetailActivity.TAG, "appListUpdateBR onReceive:" + intent.getAction());
        // Locks only this receiver instance. The null check skips the update while no share helper
        // is set.
        synchronized (this) {
            if ( activity.shareHelper != null ) {
                activity.shareHelper.refresh(0L);
            }
        }
    }
}
