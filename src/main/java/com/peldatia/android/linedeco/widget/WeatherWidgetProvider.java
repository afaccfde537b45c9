package com.peldatia.android.linedeco.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.WidgetType;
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
            redraw(context, appWidgetId);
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
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        if (action.equals("com.peldatia.weather.update.partial")) {
            redraw(context, appWidgetId);
        } else {
            WeatherManager.getInstance().handleAction(context, action, appWidgetId);
        }
    }

    /**
     * Drops the loaded widget data, so the next redraw reads the applied weather widget.
     */
    public static void resetState() {
        WeatherManager.getInstance().clearWidgetData();
        setDrawer(LineDecoApplication.getAppContext(), AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    private static void redraw(Context context, int appWidgetId) {
        setDrawer(context, appWidgetId);
        WeatherManager.getInstance().redraw(context);
    }

    /**
     * The next redraw draws the weather widgets for the named widget, or for the first one placed
     * when none is named; with none placed there is nothing to draw.
     */
    private static void setDrawer(Context context, int appWidgetId) {
        int[] appWidgetIds = WidgetUtils.getWidgetIdsByType(context, WidgetType.WEATHER);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID && appWidgetIds.length > 0) {
            appWidgetId = appWidgetIds[0];
        }
        WeatherManager.getInstance().setDrawer(
                appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID ? null : new WeatherWidgetUpdater(appWidgetId));
    }
}
