/*
 * Reloads the chooser's app lists on every broadcast it receives, by starting the adapter's
 * background load with a new Handler.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

class PackageChangeReceiver extends BroadcastReceiver {
    final ShortcutAppChooserDialog dialog;

    PackageChangeReceiver(ShortcutAppChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (this) {
            // new Handler() binds to the looper of the thread running onReceive, so results posted
            // to it come back on that thread.
            dialog.applier.loadApps(new Handler());
        }
    }
}
