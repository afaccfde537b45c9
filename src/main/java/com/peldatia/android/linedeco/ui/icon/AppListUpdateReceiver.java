/*
 * Handles each broadcast by logging its action and then refreshing the activity's current share
 * tracker with an argument of 0, if a tracker has been set.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.share.ShareBeltHelper;
import com.peldatia.android.linedeco.util.logging.AppLog;

class AppListUpdateReceiver extends BroadcastReceiver {
    private final IconDetailActivity activity;

    AppListUpdateReceiver(IconDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug("IconDetailActivity", "appListUpdateBR onReceive:" + intent.getAction());
        synchronized (this) {
            // The field is read once into a local, so the null check and the refresh use the same
            // instance even if IconLoadResultCallback assigns a new tracker meanwhile.
            ShareBeltHelper shareHelper = activity.shareTracker;
            if (shareHelper != null) {
                shareHelper.refresh(0L);
            }
        }
    }
}
