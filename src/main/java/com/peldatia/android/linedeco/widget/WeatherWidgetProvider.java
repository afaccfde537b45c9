package com.peldatia.android.linedeco.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.widget.weather.WeatherManager;
import com.peldatia.android.linedeco.widget.weather.WeatherWidgetUpdater;

/**
 * Weather widget provider. New weather data (weather.update.partial) redraws the widgets; taps and
 * the refresh alarm go to WeatherManager.handleAction.
 */
public class WeatherWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            WeatherManager.getInstance().setDrawer(new WeatherWidgetUpdater(appWidgetId));
            WeatherManager.getInstance().redraw(context);
        }
        WeatherManager.getInstance().updateCurrentLocation(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        if (action.equals("com.peldatia.weather.update.partial")) {
            WeatherManager.getInstance().setDrawer(new WeatherWidgetUpdater(appWidgetId));
            WeatherManager.getInstance().redraw(context);
        } else {
            WeatherManager.getInstance().handleAction(context, action, appWidgetId);
        }
    }

    /**
     * Drops the loaded widget data, so the next redraw reads the applied weather widget.
     */
    public static void resetState() {
        WeatherManager.getInstance().clearWidgetData();
        WeatherManager.getInstance().setDrawer(new WeatherWidgetUpdater(0));
    }
}
