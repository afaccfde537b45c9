/*
 * Checks that platform client events reach the test content server's platform log. flushedEvent
 * searches the events recorded by server for one with a given type and field value. The push test
 * runs the registration service by hand and looks for the token and the first-start app list. The
 * offline test fires the eight-hour poll alarm while the network is down and then again after it
 * is back, using looper time. The package test feeds install, update and removal intents to
 * AppInstallReceiver and counts the install events.
 */
package com.peldatia.android.mplatform;

import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.push.PushManager;
import com.peldatia.android.mplatform.client.PlatformClient;
import com.peldatia.android.mplatform.receiver.AppInstallReceiver;
import com.peldatia.android.mplatformpushlib.core.gcm.GcmRegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;
import java.util.Map;

/** Jobs 6 and 7: the platform client's events reach the server's platform log; the push token is one of them. */
@RunWith(RobolectricTestRunner.class)
public class PlatformEventsTest extends WithContentServer {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the first recorded event whose type matches and whose key holds an equal value, or
     * null when none does. value must not be null.
     */
    private Map<String, Object> flushedEvent(String type, String key, Object value) {
        for (Map<String, Object> event : server.platformEvents()) {
            if (type.equals(event.get("type")) && value.equals(event.get(key))) return event;
        }
        return null;
    }

    @Test
    public void thePushTokenRegisteredAtTheStartIsFlushedToThePlatformLog() throws Exception {
        PushManager.registerContext(app);
        // Registering the push context queues the registration service, which the test runs
        // itself.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals(GcmRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // handleIntent runs the intent service's work synchronously on the test thread.
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, registration).handleIntent();

        // Asks for the token again with the same sender id and scope, expecting it to equal the
        // one the service registered.
        String token = InstanceID.getInstance(app).getToken("YOUR_GCM_SENDER_ID", "GCM", null);
        assertTrue(waitFor(() -> flushedEvent("pushDeviceToken", "token", token) != null));
        assertEquals("YOUR_PLATFORM_APP_KEY", flushedEvent("pushDeviceToken", "token", token).get("appKey"));
        assertNotNull("the first start's app list went with it", flushedEvent("initialAppList", "appKey", "YOUR_PLATFORM_APP_KEY"));
    }

    @Test
    public void eventsLeftInTheLogWhileOfflineGoWithTheEightHourPoll() throws Exception {
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Finds the poll among the scheduled alarms by the action of the intent its PendingIntent
        // carries.
        ShadowAlarmManager.ScheduledAlarm poll = alarms.getScheduledAlarms().stream()
                .filter(a -> "com.peldatia.android.mplatform.pollingsend".equals(shadowOf(a.operation).getSavedIntent().getAction())).findFirst().get();
        // Eight hours in milliseconds: 8 × 60 × 60 × 1000 = 28,800,000.
        assertEquals(8 * 60 * 60 * 1000L, poll.interval);

        ShadowConnectivityManager connectivity = shadowOf(app.getSystemService(ConnectivityManager.class));
        connectivity.setDefaultNetworkActive(false);
        // Logs a flag event while the network is down, so the event can only stay in the log.
        PlatformClient.getInstance(app).sendFlagEvent(true);
        alarms.fireAlarm(poll);
        // Moves main-looper time on 29 s after the alarm fires, which is just short of the 30 s
        // the poll waits before sending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull("no network: the flush 5 s after the event sends nothing", flushedEvent("genderUpdate", "value", true));

        connectivity.setDefaultNetworkActive(true);
        // One more second reaches 30 s after the alarm, with the network back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The send completes off the main looper, so the test polls in real time for up to 100 ×
        // 50 ms, that is 5 s.
        for (int i = 0; i < 100 && flushedEvent("genderUpdate", "value", true) == null; i++) Thread.sleep(50);
        assertNotNull("the poll sends the log 30 s after it fires", flushedEvent("genderUpdate", "value", true));
    }

    @Test
    public void installsAndUninstallsAreReportedButNotUpdates() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.notes";
        info.applicationInfo.nonLocalizedLabel = "Notes";
        // The package is installed in the shadow package manager so that its label, "Notes", can
        // be looked up.
        shadowOf(app.getPackageManager()).installPackage(info);
        Uri notes = Uri.parse("package:com.example.notes");

        // An add that carries EXTRA_REPLACING is an update and must not produce an install event.
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, notes).putExtra(Intent.EXTRA_REPLACING, true));
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, notes));
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REMOVED, notes));

        // Waits for the uninstall event, the last one fed in, before inspecting the earlier
        // events.
        assertTrue(waitFor(() -> flushedEvent("appUninstall", "package", "com.example.notes") != null));
        assertEquals("Notes", flushedEvent("appInstall", "package", "com.example.notes").get("label"));
        // Exactly one install event proves that the replacing add was not reported.
        assertEquals(1, server.platformEvents().stream().filter(e -> "appInstall".equals(e.get("type"))).count());
    }
}
