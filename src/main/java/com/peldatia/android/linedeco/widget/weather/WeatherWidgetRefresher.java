/*
 * Renderer that pushes the plain widget_weather_2x2 layout to every weather widget without drawing
 * any weather bitmap. WeatherManager selects it right after starting a weather refresh.
 */
package com.peldatia.android.linedeco.widget.weather;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.ControllerListener;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.WidgetRenderer;

public class WeatherWidgetRefresher implements WidgetRenderer {
    private String TAG = WeatherWidgetRefresher.class.getSimpleName();

    private int appWidgetId;

    public WeatherWidgetRefresher(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void draw(Context context, BaseWidgetData widgetData) {
        AppLog.debug(TAG, "drawState START");
        // No changes are applied to these views, so each widget shows the layout's own default
        // content.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather_2x2);

        // Update all weather widgets.
        int[] widgets = WidgetUtils.getWidgetIdsByType(context, WidgetType.WEATHER);
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        // Every widget id of the weather type receives the same views object.
        for (int appWidgetId : widgets) {
            awm.updateAppWidget(appWidgetId, views);
        }
        AppLog.debug(TAG, "drawState END");
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public void cleanup(Context context, ControllerListener listener) {
    }
}
