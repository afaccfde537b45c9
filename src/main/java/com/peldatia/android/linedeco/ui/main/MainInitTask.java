/*
 * Runnable that loads launcher packages through IconPackageBO, passing the application context
 * rather than the activity.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.api.IconPackageBO;

class MainInitTask implements Runnable {

    final MainActivity activity;

    MainInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IconPackageBO.loadLauncherPackages(activity.getApplicationContext());
    }
}
