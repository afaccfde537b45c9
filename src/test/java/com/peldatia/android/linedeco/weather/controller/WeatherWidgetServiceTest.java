/*
 * Tests the weather update path for placed widgets and shares two helpers with
 * WeatherDetailActivityTest. updateWeatherForTokyo saves a place, asks WeatherUpdateLauncher to
 * update, and then drains the queue of started services by running each weather service once, as
 * Android would. The helper returns only after the partial update broadcast for the widgets has
 * been sent. The tests check what the update stores, the refresh alarm and the drawn widget image,
 * and that a boot broadcast queues a new update for the saved place.
 */
package com.peldatia.android.linedeco.weather.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;

import com.Mobile.wallpaper.R;
import com.google.android.gms.maps.model.LatLng;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.android.linedeco.widget.WeatherWidgetProvider;
import com.peldatia.android.linedeco.widget.weather.WeatherManager;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetServiceTest extends WithContentServer {

    /** Saves Tokyo as the chosen place and runs the weather updates the app starts for it, until the widgets are told. */
    public static void updateWeatherForTokyo(Application app) {
        // The only arguments the assertions rely on are the display and place names "Tokyo" and
        // the coordinates; the other numbers pass through unchecked.
        TowelPlaceInfo tokyo = new TowelPlaceInfo("Tokyo", 3, new LatLng(35.68, 139.69), "Tokyo", 1);
        tokyo.setEngLocationName("Tokyo");
        WeatherLocationHelper.savePlace(tokyo);
        WeatherUpdateLauncher.updateWithPlace(app, tokyo);
        // Services started by the launcher stay queued in Robolectric until drained here; without
        // this call no weather is fetched.
        runStartedServices(app);
        // The partial update broadcast is the last step of an update; waiting for it means the
        // weather is stored and the widgets have been told.
        assertTrue(Screens.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.peldatia.weather.update.partial".equals(i.getAction()))));
    }

    /** Runs the weather services the app has started, as Android would. */
    public static void runStartedServices(Application app) {
        Intent service;
        // Pops queued services until the queue is empty. Any service other than the two weather
        // services is dropped unrun.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (WeatherWidgetService.class.getName().equals(service.getComponent().getClassName())) {
                // Creates a fresh service with the queued intent and delivers one start command
                // (flags 0, start id 1).
                Robolectric.buildService(WeatherWidgetService.class, service).create().startCommand(0, 1);
            } else if (WeatherBgDownloadService.class.getName().equals(service.getComponent().getClassName())) {
                Robolectric.buildService(WeatherBgDownloadService.class, service).create().startCommand(0, 1);
            }
        }
    }

    @Test
    public void anUpdateStoresTheWeatherDrawsThePlacedWidgetAndSetsTheRefreshAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        // A widget is placed first, so the update has a widget to draw.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather_2x2);

        updateWeatherForTokyo(app);

        // Index 0 is the first stored city, here the only one.
        CurrentWeather stored = WeatherManager.getInstance().getCity(0);
        assertEquals("Tokyo", stored.getCity().getName());
        // The temperature is compared with a tolerance of 0.01 because it is a double.
        assertEquals(18.0, stored.getWeather().getTemperature(), 0.01);
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
        // The update may have queued more services, such as the one that renders the widget image.
        // They run here before the image file is checked.
        runStartedServices(app);
        assertTrue(Screens.waitFor(() -> new File(WeatherUtils.getWeatherImagePath()).length() > 0));
    }

    @Test
    public void afterARebootThePlacedWidgetGetsTheWeatherOfTheSavedPlaceAgain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather_2x2);
        updateWeatherForTokyo(app);
        // Clears the services started by the first update, so the loop below sees only what the
        // reboot starts.
        shadowOf(app).clearStartedServices();

        // An explicit boot broadcast to the reboot receiver; idling the main looper delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, WeatherRebootReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent update;
        // Skips queued services until the first WeatherWidgetService. The loop ends on null when
        // no such service is queued.
        do {
            update = shadowOf(app).getNextStartedService();
        } while (update != null && !WeatherWidgetService.class.getName().equals(update.getComponent().getClassName()));
        // The restarted update carries the saved place's name, taken from storage and not from
        // memory of the first update.
        assertEquals("Tokyo", update.getStringExtra("location_name"));
    }
}
