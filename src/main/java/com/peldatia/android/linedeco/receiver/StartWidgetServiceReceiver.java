/*
 * Starts WidgetService on any broadcast it receives, but only while WidgetUtils reports at least
 * one widget, so nothing starts when no widget is placed.
 */
package com.peldatia.android.linedeco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.widget.WidgetService;
import com.peldatia.android.linedeco.widget.WidgetUtils;

public class StartWidgetServiceReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if (WidgetUtils.hasAnyWidget()) {
            Intent widgetServiceIntent = new Intent(context, WidgetService.class);
            context.startService(widgetServiceIntent);
        }
    }
}
