/*
 * Tests the weather detail screen as reached from a placed 2x2 weather widget. openFromTheWidget
 * places the widget, stores Tokyo's weather through WeatherWidgetServiceTest's helpers, and
 * broadcasts the widget's detail tap. It then builds the activity the provider started and runs
 * the services that activity starts until the forecast rows and the place name appear. One test
 * reads the shown values; the other goes through the settings screen's Fahrenheit switch and hands
 * its result back to the detail screen.
 */
package com.peldatia.android.linedeco.weather.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.widget.WeatherWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherDetailActivityTest extends WithContentServer {

    /** Opens the weather screen as a tap on the placed widget does, with the weather of Tokyo stored. */
    private static WeatherDetailActivity openFromTheWidget(Application app) {
        // The widget must exist before the weather is stored, so the tap below can carry its id.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather_2x2);
        WeatherWidgetServiceTest.updateWeatherForTokyo(app);

        // An explicit broadcast to the provider with its detail action and the widget id, the same
        // as a tap on the widget sends.
        Intent tap = new Intent(app, WeatherWidgetProvider.class).setAction("com.peldatia.weather.detail")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        app.sendBroadcast(tap);
        // The provider may start the detail screen after the broadcast returns, so the test polls
        // until an activity has been queued.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), detail.getComponent().getClassName());

        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class, detail).setup().get();
        // The detail screen starts weather services of its own; they only run when this helper
        // drains them.
        WeatherWidgetServiceTest.runStartedServices(app);
        View screen = activity.getWindow().getDecorView();
        // Both conditions are needed: the daily list filled with at least one row, and "Tokyo"
        // shown somewhere on the screen.
        assertTrue(Screens.waitFor(() -> ((LinearLayout) activity.findViewById(R.id.forecast_daily_list)).getChildCount() > 0
                && Screens.texts(screen).contains("Tokyo")));
        return activity;
    }

    @Test
    public void aTapOnTheWidgetShowsTheWeatherAndTheForecastOfThePlace() {
        WeatherDetailActivity activity = openFromTheWidget(RuntimeEnvironment.getApplication());
        View screen = activity.getWindow().getDecorView();
        List<String> texts = Screens.texts(screen);
        // The screen's full text list is used as the failure message, so a failure shows what was
        // actually drawn.
        assertTrue(texts.toString(), texts.contains("Rain"));
        // 18 is the current temperature of the stored Tokyo weather, shown in Celsius by default.
        assertTrue(texts.toString(), texts.contains("18"));
        View today = ((LinearLayout) activity.findViewById(R.id.forecast_daily_list)).getChildAt(0);
        assertEquals("20\u00B0", ((TextView) today.findViewById(R.id.temp_hi)).getText().toString());
        assertEquals("14\u00B0", ((TextView) today.findViewById(R.id.temp_low)).getText().toString());
    }

    @Test
    public void theSettingsSwitchTheTemperatureUnitOfTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        WeatherDetailActivity activity = openFromTheWidget(app);
        activity.findViewById(R.id.weather_setting).performClick();
        // The settings screen is opened for a result; the recorded request supplies both its
        // intent and the request to answer.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        WeatherSettingActivity setting = Robolectric.buildActivity(WeatherSettingActivity.class, settings.intent).setup().get();
        setting.findViewById(R.id.fahrenheit).performClick();
        // Choosing Fahrenheit must mark the result as changed so that the detail screen reloads.
        assertTrue(shadowOf(setting).getResultIntent().getBooleanExtra("data_changed", false));

        // Delivers the settings result back to the detail screen as Android would on return.
        shadowOf(activity).receiveResult(settings.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        WeatherWidgetServiceTest.runStartedServices(app);
        // 18 °C in Fahrenheit is 18 × 9 / 5 + 32 = 64.4, shown as 64.
        assertTrue(Screens.waitFor(() -> Screens.texts(activity.getWindow().getDecorView()).contains("64")));
    }
}
