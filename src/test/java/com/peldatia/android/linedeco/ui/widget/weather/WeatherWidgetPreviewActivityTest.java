/*
 * Tests the weather widget preview, from a bought pack 402 through to the wallpaper. Before each
 * test a weather widget is placed and external storage is made writable. openPreview signs in,
 * buys the pack when needed, taps Use and starts the preview with the returned intent. The tests
 * cover a saved place, a weather request that reaches no server, no saved place, and searching for
 * and picking a city. Weather is fetched by started services, which the tests run by hand through
 * runStartedServices before waiting for the outcome.
 */
package com.peldatia.android.linedeco.ui.widget.weather;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.google.android.gms.maps.model.LatLng;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivityTest;
import com.peldatia.android.linedeco.ui.widget.WidgetPackPurchaseTest;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.weather.controller.WeatherLocationHelper;
import com.peldatia.android.linedeco.weather.controller.WeatherWidgetLocationSearchActivity;
import com.peldatia.android.linedeco.weather.controller.WeatherWidgetServiceTest;
import com.peldatia.android.linedeco.weather.view.WeatherErrorToast;
import com.peldatia.android.linedeco.widget.WeatherWidgetProvider;
import com.peldatia.towel.location.model.TowelPlaceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetPreviewActivityTest extends WithContentServer {
    /**
     * The application is captured once per test instance and shared by setup and every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void weatherWidgetPlaced() {
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather_2x2);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DecoFileUtil.createDecoDirectories();
    }

    private WeatherWidgetPreviewActivity openPreview() {
        // Each call goes through a fresh sign-in before the pack screen opens.
        Intent start = WidgetPackDetailActivityTest.use(WidgetPackPurchaseTest.buyWeatherPack());
        return Robolectric.buildActivity(WeatherWidgetPreviewActivity.class, start).setup().get();
    }

    @Test
    public void applyingGetsTheWeatherOfTheSavedPlaceThenSetsTheWallpaper() {
        // The place is saved before the preview opens, so Apply goes straight to the weather fetch
        // instead of asking for a location as the third test shows.
        TowelPlaceInfo taipei = new TowelPlaceInfo("Taipei", 3, new LatLng(25.03, 121.56), "Taipei", 1);
        taipei.setEngLocationName("Taipei");
        WeatherLocationHelper.savePlace(taipei);
        WeatherWidgetPreviewActivity preview = openPreview();

        preview.getApplyButton().performClick();
        // Robolectric does not run started services by itself. This runs the ones Apply started,
        // so the weather request is actually made.
        WeatherWidgetServiceTest.runStartedServices(app);
        assertTrue(Screens.waitFor(preview::isFinishing));
        assertEquals(13, shadowOf(preview).getResultCode());
        // 402 stored as the weather pack seq shows that the applied pack is the bought one.
        assertEquals(402, PreferenceHelper.getWidgetPackSeq(WidgetType.WEATHER));
        assertTrue(PreferenceHelper.getWeatherData().contains("Taipei"));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void aWeatherFetchTheServerFailsShowsTheErrorDialog() throws Exception {
        TowelPlaceInfo taipei = new TowelPlaceInfo("Taipei", 3, new LatLng(25.03, 121.56), "Taipei", 1);
        WeatherLocationHelper.savePlace(taipei);
        WeatherWidgetPreviewActivity preview = openPreview();
        // The current setting is kept so that the finally block can put it back for later tests.
        String weatherServer = System.getProperty("linedeco.server");
        // Binding to port 0 lets the system pick a free loopback port. Closing the socket when
        // this block ends leaves that port with nothing listening, so the request is refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            // the weather client reads the setting per request: a port where no server listens
            System.setProperty("linedeco.server", "127.0.0.1:" + closed.getLocalPort());
        }
        try {
            preview.getApplyButton().performClick();
            WeatherWidgetServiceTest.runStartedServices(app);
            assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WeatherErrorToast
                    && ShadowDialog.getLatestDialog().isShowing()));
        } finally {
            // Restoring in finally keeps a failed wait from leaving every later test pointed at
            // the dead port.
            System.setProperty("linedeco.server", weatherServer);
        }
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.android_error_try_again)));
        // The preview stays open, which tells this failure apart from the success path where it
        // finishes.
        assertFalse(preview.isFinishing());
    }

    @Test
    public void withoutASavedPlaceApplyingAsksForTheLocationAndOffersTheSearch() {
        WeatherWidgetPreviewActivity preview = openPreview();

        preview.getApplyButton().performClick();
        // With no saved place, Apply opens the location dialog instead of fetching weather.
        assertTrue(preview.locationDialog.getDialog().isShowing());
        // the dialog cancelled, Apply again: the applied widget keeps its images
        preview.locationDialog.getDialog().cancel();
        preview.getApplyButton().performClick();
        assertTrue(preview.locationDialog.getDialog().isShowing());
        // The image file must still be in the current weather folder after the cancel and the
        // second Apply.
        assertTrue(new File(DecoFileUtil.getWidgetCurrentDirectory(WidgetType.WEATHER), "bg.png").exists());
        assertTrue(Screens.texts(preview.locationDialog.getDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.weather_widget_agreeNoti)));
        // button2 leads to the place search, which is started for a result so that the chosen
        // place can come back to the preview.
        preview.locationDialog.getDialog().findViewById(R.id.button2).performClick();
        assertEquals(WeatherWidgetLocationSearchActivity.class.getName(),
                shadowOf(preview).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** A user in China: the place search goes through the Tencent geocoder. */
    @Test
    @Config(qualifiers = "zh-rCN")
    public void theSearchedAndPickedCityGetsItsWeatherThenTheWallpaper() {
        WeatherWidgetPreviewActivity preview = openPreview();
        preview.getApplyButton().performClick();
        preview.locationDialog.getDialog().findViewById(R.id.button2).performClick();
        Intent searchIntent = shadowOf(preview).getNextStartedActivityForResult().intent;
        WeatherWidgetLocationSearchActivity search =
                Robolectric.buildActivity(WeatherWidgetLocationSearchActivity.class, searchIntent).setup().get();
        // Idling lets the search screen's posted setup run before any text is typed.
        shadowOf(getMainLooper()).idle();

        ((EditText) search.findViewById(R.id.location_search_view)).setText("Taip");
        ListView results = search.findViewById(R.id.location_list);
        // Search results arrive asynchronously, so the list count is polled until the single match
        // is there.
        assertTrue(Screens.waitFor(() -> results.getCount() == 1));
        assertEquals("Taipei, China", results.getAdapter().getItem(0).toString());
        // Picking the item should save the place, set RESULT_OK and finish the search screen,
        // which the next lines check.
        shadowOf(results).performItemClick(0);
        shadowOf(getMainLooper()).idle();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Taipei", WeatherLocationHelper.loadSavedPlace().getLocationName());

        // Results are not passed between activities automatically here, so the search's result
        // intent is delivered to the preview by hand. The preview then continues applying with the
        // picked place.
        shadowOf(preview).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        WeatherWidgetServiceTest.runStartedServices(app);
        assertTrue(Screens.waitFor(preview::isFinishing));
        assertTrue(PreferenceHelper.getWeatherData().contains("Taipei"));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
