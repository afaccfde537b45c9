package com.peldatia.android.linedeco.widget;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the clock, calendar, battery and memory cleaner widgets current. The providers start it
 * with ACTION_UPDATE; it hands ACTION_UPDATE on to them at once and again on every minute tick,
 * time change, screen-on and battery change, and stops when none of them is placed.
 */
public class WidgetService extends Service {
    public static final String ACTION_UPDATE = "com.peldatia.android.linedeco.widget.clock.ACTION_UPDATE";
    private static final Class<?>[] PROVIDERS = { ClockWidgetProvider.class, CalendarWidgetProvider.class,
            BatteryWidgetProvider.class, CleanerWidgetProvider.class };
    private BroadcastReceiver updateReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        updateReceiver = new WidgetUpdateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(updateReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!updateWidgets()) {
            stopSelf();
        }
        return START_STICKY;
    }

    /**
     * Sends ACTION_UPDATE to each provider that has widgets placed. False when there are none.
     */
    final boolean updateWidgets() {
        boolean placed = false;
        for (Class<?> provider : PROVIDERS) {
            if (WidgetUtils.getWidgetIds(this, provider).length > 0) {
                placed = true;
                sendBroadcast(new Intent(ACTION_UPDATE).setClass(this, provider));
            }
        }
        return placed;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
