/*
 * Finishes the splash activity, then shows a short push-disabled toast if shouldShowPushNotice
 * allows it. The toast uses the application context, not the finishing activity.
 */
package com.peldatia.android.linedeco.ui.main;

import android.widget.Toast;

import com.Mobile.wallpaper.R;

class SplashFinishRunnable implements Runnable {

    final SplashActivity activity;

    SplashFinishRunnable(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();

        if (activity.shouldShowPushNotice()) {
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getText(R.string.push_disable_notifications_message), Toast.LENGTH_SHORT).show();
        }
    }
}
