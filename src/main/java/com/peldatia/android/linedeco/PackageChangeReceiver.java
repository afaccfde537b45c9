package com.peldatia.android.linedeco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the application while the main screen runs: on each package change the installed
 * app list is reloaded off the main thread and the update broadcast goes out.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        LineDecoApplication.getExecutorService().submit(new AppListBroadcastRunnable(this));
    }
}
