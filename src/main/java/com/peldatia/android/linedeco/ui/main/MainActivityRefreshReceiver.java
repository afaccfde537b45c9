package com.peldatia.android.linedeco.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * On any broadcast it receives, refreshes the main activity's login view and then clears the icon-use records. The
 * intent's contents are not read.
 */
class MainActivityRefreshReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainActivityRefreshReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateLoginState();
        LineDecoApplication.widgetManager.deleteAll();
    }
}
