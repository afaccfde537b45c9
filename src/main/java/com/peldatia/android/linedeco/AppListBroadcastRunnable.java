/*
 * Refreshes the installed-app list through IconPackageBO, then broadcasts the update-app-list
 * action through the owning receiver's context, so any receiver of that broadcast runs after the
 * reload has finished.
 */
package com.peldatia.android.linedeco;

import android.content.Intent;

import com.peldatia.android.linedeco.api.IconPackageBO;

class AppListBroadcastRunnable implements Runnable {
    final PackageChangeReceiver owner;

    AppListBroadcastRunnable(PackageChangeReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        IconPackageBO.loadInstalledApps(LineDecoApplication.appContext);
        owner.context.sendBroadcast(new Intent().setAction("com.peldatia.android.linedeco.broadcast.updateapplist"));
    }
}
