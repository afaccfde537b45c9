package com.peldatia.android.linedeco.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Redraws the memory cleaner widget every UPDATE_INTERVAL while it is the provider's refresh
 * handler. Once the provider drops it (screen off, widget removed), the next message ends the
 * cycle.
 */
class MemoryCleanHandler extends Handler {
    private final Context context;

    MemoryCleanHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context.getApplicationContext();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || CleanerWidgetProvider.refreshHandler != this) {
            return;
        }
        CleanerWidgetProvider.updateWidget(context);
        if (CleanerWidgetProvider.refreshHandler == this) {
            sendEmptyMessageDelayed(1, CleanerWidgetProvider.UPDATE_INTERVAL);
        }
    }
}
