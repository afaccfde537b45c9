package com.peldatia.android.linedeco.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Time, screen and battery changes make the service update the widgets again.
 */
class WidgetUpdateReceiver extends BroadcastReceiver {
    final WidgetService service;

    WidgetUpdateReceiver(WidgetService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!service.updateWidgets()) {
            service.stopSelf();
        }
    }
}
