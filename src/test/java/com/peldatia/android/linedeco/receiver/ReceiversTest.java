/*
 * Drives the app's broadcast receivers under Robolectric against the content server from
 * WithContentServer, and checks what each one leaves behind: the shadow application's recorded
 * broadcasts and started services, the server's request counters, and PreferenceHelper values. A
 * package-added broadcast must lead to the app-list update broadcast. The install-referrer
 * broadcast must raise the server's counter and start InstallReferrerService with the whole
 * broadcast attached. The wallpaper-changed receiver must not record its own hint a second time.
 * The boot receiver must start WidgetService only once a battery widget id is bound.
 */
package com.peldatia.android.linedeco.receiver;

import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.service.InstallReferrerService;
import com.peldatia.android.linedeco.widget.BatteryWidgetProvider;
import com.peldatia.android.linedeco.widget.WidgetService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's broadcast receivers: installed apps, the install referrer, the wallpaper size hint, the widget service. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest extends WithContentServer {

    /**
     * The application Robolectric creates for each test, cast so that registerPackageReceiver can
     * be called on it.
     */
    private final LineDecoApplication app = (LineDecoApplication) RuntimeEnvironment.getApplication();

    /**
     * Scans every broadcast the shadow application has recorded in this test, so a matching action
     * sent before the call still counts.
     */
    private boolean broadcastSent(String action) {
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    @Test
    public void aPackageChangeReloadsTheInstalledAppsAndTellsTheScreens() {
        // Registration has to come before the broadcast; without it the package-added intent
        // reaches no receiver and the wait below times out.
        app.registerPackageReceiver();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.camera2")));
        // The reload finishes after sendBroadcast returns, so the check is polled with waitFor
        // instead of made once.
        assertTrue(waitFor(() -> broadcastSent("com.peldatia.android.linedeco.broadcast.updateapplist")));
    }

    @Test
    public void theInstallReferrerReachesTheServerAndTheReferrerService() {
        // The baseline makes the check relative, so requests the server counted earlier in the run
        // don't matter: from 3 the wait expects 4.
        int before = server.count("common/installFrom:0");
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=line"));
        assertTrue(waitFor(() -> server.count("common/installFrom:0") == before + 1));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(InstallReferrerService.class.getName(), started.getComponent().getClassName());
        // The service receives the original broadcast nested under the "event" extra, so the
        // referrer is read one level down.
        assertEquals("utm_source=line", ((Intent) started.getParcelableExtra("event")).getStringExtra("referrer"));
    }

    @Test
    public void theWallpaperSizeIsHintedAtMostOnceASecond() {
        // A stored width and height give the receiver a size to hint.
        PreferenceHelper.setWallpaperWidth(1440);
        PreferenceHelper.setWallpaperHeight(1280);
        new AutoResizerReceiver().onReceive(app, new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        long hinted = PreferenceHelper.getWallpaperApplyTime();
        assertTrue(hinted > 0);

        // This second delivery follows the first well within a second, so the stored apply time
        // must stay the value recorded by the first call.
        new AutoResizerReceiver().onReceive(app, new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        assertEquals("the answer to our own hint is not hinted again", hinted, PreferenceHelper.getWallpaperApplyTime());
    }

    @Test
    public void theWidgetServiceStartsOnlyWhileAWidgetIsPlaced() {
        new StartWidgetServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // No widget is bound yet, so no service may have been started.
        assertNull(shadowOf(app).getNextStartedService());

        // Binding widget id 5 to the battery provider makes AppWidgetManager report a placed
        // widget the next time the receiver asks.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(5, new ComponentName(app, BatteryWidgetProvider.class));
        new StartWidgetServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(WidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
