package com.peldatia.android.linedeco.ui.widget.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Redraws the preview every minute, so a clock preview shows the current time.
 */
class TimeTickReceiver extends BroadcastReceiver {
    final ClockWidgetPreviewActivity activity;

    TimeTickReceiver(ClockWidgetPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onDismissed();
    }
}
