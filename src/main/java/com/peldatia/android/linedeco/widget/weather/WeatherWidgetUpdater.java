/*
 * Renderer that builds the weather widget's remote views. When layout data and stored city weather
 * both exist, it renders the widget bitmap, hides the add-city and progress views, and attaches
 * the refresh and detail click broadcasts. Otherwise it shows the default image, which opens the
 * weather page. The finished views go to the given widget id and then to every weather widget.
 */
package com.peldatia.android.linedeco.widget.weather;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.weather.controller.WeatherLocationHelper;
import com.peldatia.android.linedeco.widget.WeatherWidgetProvider;
import com.peldatia.android.linedeco.widget.WidgetManager;
import com.peldatia.android.linedeco.widget.WidgetUtils;
import com.peldatia.android.linedeco.widget.clockdata.BaseWidgetData;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.AnimationWidgetController;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.ControllerListener;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.WidgetRenderer;

public class WeatherWidgetUpdater implements WidgetRenderer {
    private static final String TAG = WeatherWidgetUpdater.class.getSimpleName();
    private int appWidgetId;

    public WeatherWidgetUpdater(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void draw(Context context, BaseWidgetData widgetData) {
        AppLog.debug(TAG, "drawState START");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // A fresh RemoteViews is built on each draw, so nothing set by an earlier draw carries
        // over.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather_2x2);
        if (widgetData != null) { // have saved data.
            AppLog.debug(TAG, "drawState update widget");
            AppLog.debug(TAG, "drawState::appWidgetId = " + appWidgetId);
            if (WeatherManager.getInstance().getCity(0) != null) { // if weather data exists, update widget
                Bitmap bitmap = WidgetManager.renderBitmap(context, widgetData, appWidgetId);
                // Integer division by sampleSize on each side: with a sampleSize of 2, a 1000x800
                // bitmap becomes 500x400, a quarter of the pixels.
                if (WidgetUtils.isWidgetLargerThanScreen(LineDecoApplication.getAppContext(), widgetData)) {
                    // downscale the rendered bitmap to save memory
                    Bitmap resizeBitmap =
                            Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / AnimationWidgetController.sampleSize,
                                    bitmap.getHeight() / AnimationWidgetController.sampleSize, false);
                    // The full-size bitmap is recycled only after the scaled copy exists, and it
                    // is not used afterwards.
                    bitmap.recycle();
                    views.setImageViewBitmap(R.id.weather, resizeBitmap);
                } else {
                    views.setImageViewBitmap(R.id.weather, bitmap);
                }
                views.setViewVisibility(R.id.add_city, View.GONE);
                views.setViewVisibility(R.id.progress_bar, View.GONE);
                // Clicks are sent as broadcasts to WeatherWidgetProvider carrying the widget id,
                // with the refresh and detail actions on separate views.
                views.setOnClickPendingIntent(R.id.refresh,
                        createPendingIntent(context, appWidgetId, "com.peldatia.pending_action.weather.refresh"));
                views.setOnClickPendingIntent(R.id.weather, createPendingIntent(context, appWidgetId, "com.peldatia.weather.detail"));
                appWidgetManager.updateAppWidget(appWidgetId, views);
            } else { // weather data is not exists
                if (WeatherLocationHelper.loadSavedPlace() == null) { // if location data is not exists
                    AppLog.debug(TAG, "drawState add pendingEvent appWidgetID+" + appWidgetId);
                    showPlaceholder(context, appWidgetManager, views);
                } else {
                    showPlaceholder(context, appWidgetManager, views);
                }
            }
        } else {
            // no widget data, show the default image
            showPlaceholder(context, appWidgetManager, views);
        }

        // Update All Weather Widgets
        int[] widgets = WidgetUtils.getWidgetIdsByType(context, WidgetType.WEATHER);
        // Each weather widget gets the views prepared for this id, including its click intents.
        for (int appWidgetId : widgets) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        AppLog.debug(TAG, "drawState END");
    }

    /**
     * Shows the default weather image. Its click sends the action that WeatherManager.handleAction
     * maps to opening the weather page.
     */
    private void showPlaceholder(Context context, AppWidgetManager appWidgetManager, RemoteViews views) {
        views.setImageViewResource(R.id.weather, WidgetType.WEATHER.getDefaultImageId());
        views.setOnClickPendingIntent(R.id.weather, createPendingIntent(context, appWidgetId, "com.peldatia.pending_action.weather"));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Using the widget id as request code keeps PendingIntents distinct per widget. With only FLAG_IMMUTABLE, a
     * matching existing PendingIntent is returned with its old extras.
     */
    private static PendingIntent createPendingIntent(Context context, int appWidgetId, String action) {
        Intent intentUpdate = new Intent(context, WeatherWidgetProvider.class);
        intentUpdate.setAction(action);
        intentUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // The action takes part in intent matching, so refresh, detail and weather clicks for the
        // same widget still get separate PendingIntents.
        return PendingIntent.getBroadcast(context, appWidgetId, intentUpdate, PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public void cleanup(Context context, ControllerListener listener) {
    }
}
