/*
 * When run, it calls requestInstall on the installer it was given; it is meant to be posted for
 * later execution.
 */
package com.peldatia.android.linedeco.ui.main;

class InstallRequestRunnable implements Runnable {

    final MainActivity activity;

    final com.linecorp.ads.sdk.android.h installer;

    InstallRequestRunnable(final MainActivity activity, final com.linecorp.ads.sdk.android.h installer) {
        this.activity = activity;
        this.installer = installer;
    }

    @Override
    public void run() {
        installer.requestInstall();
    }

}
