/*
 * Broadcast receiver for the detail screen. It passes each received intent to
 * PackageChangeRunnable on the UI thread, because that runnable changes views.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PackageChangeReceiver extends BroadcastReceiver {

    final OfferwallDetailActivity activity;

    PackageChangeReceiver(OfferwallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.runOnUiThread(new PackageChangeRunnable(this, intent));
    }

}
