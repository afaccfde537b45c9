/*
 * Broadcast receiver tied to one WidgetPackDetailActivity: on each broadcast it is registered for,
 * it logs the action and asks the activity's shareHelper to refresh, doing nothing while that
 * helper is null.
 */
package com.peldatia.android.linedeco.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.util.logging.AppLog;

class AppListUpdateReceiver extends BroadcastReceiver {

    /**
     * Activity whose shareHelper is read on every broadcast; the reference is fixed for the
     * receiver's whole life.
     */
    final WidgetPackDetailActivity activity;

    AppListUpdateReceiver(WidgetPackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug(WidgetPackDetailActivity.TAG, "appListUpdateBR onReceive:" + intent.getAction());
        // Locks on this receiver; shareHelper may be null before setup or after teardown.
        synchronized (this) {
            if (activity.shareHelper != null) {
                                activity.shareHelper.refresh(0L);
            }
        }
    }
}
