/*
 * Drives WeatherClient over a real Volley queue against the test server, and TowelLocator with
 * Tencent reverse geocoding, under Robolectric. Every answer lands in a Result, a single callback
 * type for both clients that keeps either a value or an error string. await then pumps the main
 * looper until one of them is set. Geocoding goes through a TencentGeocodeService that the locator
 * starts. runGeocodeService plays the system's part, so it must run after reverseGeocode and
 * before await, or no answer ever comes.
 */
package com.peldatia.towel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.model.LatLng;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.towel.api.ResponseCallback;
import com.peldatia.towel.api.WeatherClient;
import com.peldatia.towel.api.model.CurrentWeather;
import com.peldatia.towel.api.model.Forecast;
import com.peldatia.towel.api.model.WeatherEndpoint;
import com.peldatia.towel.api.model.WeatherError;
import com.peldatia.towel.location.GeocodeCallback;
import com.peldatia.towel.location.TowelLocator;
import com.peldatia.towel.location.TowelLocatorBuilder;
import com.peldatia.towel.location.model.LocationProviderType;
import com.peldatia.towel.location.model.TowelPlaceInfo;
import com.peldatia.towel.location.tencent.TencentGeocodeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

/** The towel clients: signed weather requests to the content server replacement, and reverse geocoding. */
@RunWith(RobolectricTestRunner.class)
public class WeatherAndLocationTest extends WithContentServer {

    /**
     * The two onError overloads differ only in their parameters, so one object can serve both
     * clients; each test makes a fresh Result because value and error are never reset.
     */
    static class Result<T> implements ResponseCallback<T>, GeocodeCallback<T> {
        T value;
        String error;

        @Override public void onSuccess(T response) { value = response; }
        /**
         * String.valueOf turns a null message into "null", so an error without a message still
         * ends await.
         */
        @Override public void onError(WeatherError e) { error = String.valueOf(e.getMessage()); }
        @Override public void onResult(T t) { value = t; }
        /**
         * Gives "status message", the form the geocoding assertions compare against, such as
         * STATUS_NO_RESULT followed by " Not available location item.".
         */
        @Override public void onError(int status, String result) { error = status + " " + result; }

        void await() throws InterruptedException {
            // The loop runs at most 500 rounds of 20 ms, about 10 seconds plus idling time, and
            // returns silently on timeout, so the caller's assertions then fail on null. A success
            // with a null value keeps it waiting until the timeout.
            for (int i = 0; i < 500 && value == null && error == null; i++) {
                // Volley delivers responses by posting to the main looper, which Robolectric only
                // runs when idled; the sleep gives the network threads time to answer.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void currentWeatherAndDailyForecastOfTheNearestCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherClient client = new WeatherClient(Volley.newRequestQueue(app));
        Result<CurrentWeather> current = new Result<>();
        // The city in the answer is the one the test server names for these coordinates.
        client.getCurrentWeather(app, 37.56, 126.97, current);
        current.await();
        assertNull(current.error);
        assertEquals("Seoul", current.value.getCity().getName());
        assertEquals(800, current.value.getWeather().getWeatherId());
        assertNotNull(current.value.getLocalUpdateTime());

        Result<Forecast> daily = new Result<>();
        client.getForecastDaily(app, 35.6, 139.7, daily);
        daily.await();
        assertEquals("Tokyo", daily.value.getCity().getName());
        // A daily forecast is expected to carry seven entries.
        assertEquals(7, daily.value.getWeathers().size());
        assertEquals(WeatherEndpoint.FORECAST_DAILY, daily.value.getForecastType());
    }

    @Test
    public void tencentReverseGeocodingNamesTheCityOrReportsNoResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TowelLocator locator = new TowelLocatorBuilder(app).setGeoCoderType(LocationProviderType.TENCENT).build();

        Result<TowelPlaceInfo> beijing = new Result<>();
        locator.reverseGeocode(new LatLng(39.91, 116.40), beijing, Locale.CHINA);
        // reverseGeocode only starts the service, so without this step await would run until the
        // timeout.
        runGeocodeService(app);
        beijing.await();
        assertEquals("Beijing", beijing.value.getLocationName());

        Result<TowelPlaceInfo> ocean = new Result<>();
        // A point in the open Pacific, where the server is expected to have no place.
        locator.reverseGeocode(new LatLng(0, -140), ocean, Locale.CHINA);
        runGeocodeService(app);
        ocean.await();
        assertNull(ocean.value);
        assertEquals(TowelLocator.STATUS_NO_RESULT + " Not available location item.", ocean.error);
    }

    @Test
    public void aTencentReverseGeocodeWhileTheServiceRunsIsNotAnsweredWithTheEarlierPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TowelLocator locator = new TowelLocatorBuilder(app).setGeoCoderType(LocationProviderType.TENCENT).build();
        locator.reverseGeocode(new LatLng(39.91, 116.40), new Result<>(), Locale.CHINA);
        // The host's part: the service is still running the first request.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TencentGeocodeService.class);
        // The shadow ActivityManager now lists the Tencent geocode service as running, as it would
        // while the first request is still being served.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));

        Result<TowelPlaceInfo> shanghai = new Result<>();
        locator.reverseGeocode(new LatLng(31.22, 121.46), shanghai, Locale.CHINA);
        // getNextStartedService hands out the oldest unread started-service intent, which here is
        // the one the first request left behind.
        runGeocodeService(app);
        shanghai.await();
        assertNull(shanghai.value);
        // The second request must fail as busy rather than be answered with the Beijing result of
        // the first.
        assertEquals(TowelLocator.STATUS_UNAVAILABLE + " Address lookup is busy.", shanghai.error);
    }

    @Test
    public void theCurrentLocationIsNamedAfterTheNearestCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: location is allowed and the device has a fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.22);
        fix.setLongitude(121.46);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);

        TowelLocator locator = new TowelLocatorBuilder(app).setGeoCoderType(LocationProviderType.TENCENT).build();
        Result<TowelPlaceInfo> here = new Result<>();
        locator.getCurrentLocation(5000, here);
        here.await();
        assertNull(here.error);
        assertEquals("Shanghai", here.value.getLocationName());
    }

    /** The host's part: runs the service that the geocoder started. */
    private static void runGeocodeService(Application app) {
        // Each call removes the intent it returns, so every reverseGeocode needs its own call;
        // with no started service the intent is null and getComponent throws.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(TencentGeocodeService.class.getName(), intent.getComponent().getClassName());
        // The service runs synchronously here, so its answer is posted before await starts
        // pumping.
        Robolectric.buildService(TencentGeocodeService.class, intent).create().startCommand(0, 1);
    }
}
