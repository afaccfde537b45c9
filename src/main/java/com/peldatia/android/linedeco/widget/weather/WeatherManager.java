/*
 * Holds process-wide weather widget state in one eagerly created instance: the loaded widget
 * layout data, a map from widget id to the latest CurrentWeather, and the renderer used for the
 * next redraw. Widget actions arrive through handleAction, which either starts an activity or
 * chooses a renderer with setDrawer and then calls redraw, so setDrawer must run before redraw
 * draws anything. Layout data is read lazily from the weather widget directory and dropped by
 * clearWidgetData. City weather falls back to the JSON kept in preferences when the map is empty.
 */
package com.peldatia.android.linedeco.widget.weather;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.util.DecoUtils;
import com.peldatia.android.linedeco.weather.controller.WeatherDetailActivity;
import com.peldatia.android.linedeco.weather.controller.WeatherLocationHelper;
import com.peldatia.android.linedeco.weather.controller.WeatherUpdateLauncher;
import com.peldatia.android.linedeco.weather.controller.WeatherWidgetLocationSearchActivity;
import com.peldatia.android.linedeco.widget.WidgetManager;
import com.peldatia.android.linedeco.widget.memoryCleaner.controller.WidgetRenderer;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import java.io.File;
import java.util.HashMap;

public class WeatherManager {
    /**
     * Built during class initialization, so the constructor's file read runs the first time the
     * class is used.
     */
    public static WeatherManager instance = new WeatherManager();
    /**
     * Keyed by widget id. The handlers in this class only read and write key 0.
     */
    protected HashMap<Integer, CurrentWeather> cityWeathers = new HashMap<Integer, CurrentWeather>();
    protected WeatherWidgetData widgetData;
    /**
     * Stays null until setDrawer is called, and redraw draws nothing while it is null.
     */
    private WidgetRenderer drawer = null;

    public static WeatherManager getInstance() {
        return instance;
    }

    private WeatherManager() {
        loadWidgetData();
    }

    protected void loadWidgetData() {
        // Reads from disk only when nothing is cached. After clearWidgetData the next call
        // reloads.
        if (widgetData == null) {
            File weatherDir = DecoFileUtil.getWidgetCurrentDirectory(WidgetType.WEATHER);
            widgetData = (WeatherWidgetData)WidgetManager.loadWidgetData(LineDecoApplication.getAppContext(), weatherDir,
                    WidgetType.WEATHER.getWidgetDataType());
        }
    }

    public void handleAction(Context context, String action, int appWidgetId) {
        switch (action) {
            case "com.peldatia.pending_action.weather":
                openWeatherPage(context);
                break;

            case "com.peldatia.weather.addcity":
                Intent addCityIntent = new Intent(context, WeatherWidgetLocationSearchActivity.class);
                addCityIntent.setAction("com.peldatia.linedeco.update_weather_widget");
                addCityIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                addCityIntent.putExtra("request_code", WeatherWidgetLocationSearchActivity.defaultRequestCode);
                addCityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(addCityIntent);
                break;

            // When no weather is stored under key 0, the widget is redrawn by the updater instead
            // of opening the detail screen.
            case "com.peldatia.weather.detail":
                CurrentWeather weatherItem = getCity(0);
                if (weatherItem == null) {
                    setDrawer(new WeatherWidgetUpdater(0));
                    redraw(context);
                } else {
                    ApiManager.postStringOnlyAlt("detail");
                    Intent i = new Intent(context, WeatherDetailActivity.class);
                    i.setAction("com.peldatia.linedeco.update_weather_widget");
                    i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
                break;

            // Refresh goes ahead only when the stored city has both a latitude and a longitude.
            // Otherwise the action does nothing.
            case "com.peldatia.pending_action.weather.refresh":
                CurrentWeather item = getCity(0);
                if (item != null && item.getCity() != null && item.getCity().getLatitude() != null
                        && item.getCity().getLongitude() != null) {
                    WeatherUpdateLauncher.updateWeatherData(context, item.getCity().getName(), item.getCity().getEnName(),
                            item.getCity().getLatitude().doubleValue(), item.getCity().getLongitude().doubleValue());
                    // After the update request is issued, the refresher pushes the bare layout to
                    // every weather widget.
                    setDrawer(new WeatherWidgetRefresher(0));
                    redraw(context);
                }
                break;
            default:
                break;
        }
    }

    public void redraw(Context context) {
        if (widgetData == null) {
            loadWidgetData();
        }
        if (drawer != null) {
            drawer.draw(context, widgetData);
        }
    }

    public void clearWidgetData() {
        if (widgetData != null) {
            widgetData = null;
        }
    }

    public void putCity(int widgetId, CurrentWeather city) {
        cityWeathers.put(widgetId, city);
    }

    public CurrentWeather getCity(int widgetId) {
        // An empty map triggers a load from preferences, which stores an entry under key 0 even
        // when parsing yields null. Later calls then see a non-empty map and skip the reload.
        if (cityWeathers.size() == 0) {
            loadCityFromStorage();
        }

        // Any id other than those stored by putCity or by the preference load returns null.
        if (cityWeathers.size() > 0) {
            return cityWeathers.get(widgetId);
        } else {
            return null;
        }
    }

    public void loadCityFromStorage() {
        CurrentWeather item = (CurrentWeather)DecoUtils.fromJson(PreferenceHelper.getWeatherData(), CurrentWeather.class);
        cityWeathers.put(0, item);
    }

    /**
     * Reports whether data.json exists in the weather widget directory. A null directory counts as
     * no saved data.
     */
    public boolean hasSavedData() {
        boolean hasJson = false;
        File weatherDir = DecoFileUtil.getWidgetCurrentDirectory(WidgetType.WEATHER);
        if (weatherDir != null) {
            File file = new File(weatherDir.getAbsolutePath() + File.separator + "data.json");
            if (file != null) {
                hasJson = file.exists();
            }
        }
        return hasJson;
    }

    public void openWeatherPage(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the weather page through the app's deep link. The new-task flag is needed because
        // the context may not be an activity.
        intent.setData(Uri.parse("linedeco://widgetpack/weather?from=this&fromWidget=true"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setDrawer(WidgetRenderer drawer) {
        this.drawer = drawer;
    }

    /**
     * Loads the layout data first, and launches the update with the saved place only when that
     * data is present.
     */
    public void updateCurrentLocation(Context context) {
        loadWidgetData();
        TowelPlaceInfo placeInfo = WeatherLocationHelper.loadSavedPlace();
        if (widgetData != null) {
            WeatherUpdateLauncher.updateWithPlace(context, placeInfo);
        }
    }
}
