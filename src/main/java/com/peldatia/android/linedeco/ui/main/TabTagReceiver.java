/*
 * On a broadcast it copies the intent's extras into the activity's own intent. It then builds a
 * tab queue from the activity's scheme, tab list and current deco type, and selects that tab when
 * a queue is produced.
 */
package com.peldatia.android.linedeco.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.ui.common.TabHandler;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;

class TabTagReceiver extends BroadcastReceiver {

    final MainActivity activity;

    TabTagReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null != intent && null != activity.getIntent()) {
            // Extras are merged into the activity's intent before the queue is built.
            activity.getIntent().putExtras(intent.getExtras());
            TabTagQueue queue = TabHandler.buildTabQueue(activity.getScheme(), activity.tabList, activity.getCurrentDecoType());
            if (queue != null) {
                activity.selectTab(queue);
            }
        }
    }

}
