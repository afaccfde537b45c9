package com.peldatia.android.linedeco.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * On any broadcast it receives, refreshes the main activity's content and then the widgets. The
 * intent's contents are not read.
 */
class MainActivityRefreshReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainActivityRefreshReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshContent();
        LineDecoApplication.widgetManager.refresh();
    }
}
