/*
 * Drives the app's push paths under Robolectric. Server pushes arrive as a GCM RECEIVE broadcast,
 * while retention and icon pushes come from alarms. The test plays the system's part: it runs the
 * services these paths start and fires the alarms they schedule. Results are read back from the
 * shadow NotificationManager's notifications, badge-count broadcasts, scheduled alarms and started
 * activities. The helpers share the application from RuntimeEnvironment.
 */
package com.peldatia.android.linedeco;

import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.peldatia.android.linedeco.receiver.AppInstallReceiver;
import com.peldatia.android.linedeco.ui.push.PushPopUpWindowActivity;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** Server pushes, retention pushes and the push for a newly installed app's icons. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithContentServer {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part: runs the started service of that type, as Android would. */
    private void runStartedService(Class<? extends Service> type) {
        // A one-element array, because the lambda below may only capture effectively final locals.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains the started-service queue until a start of the wanted type appears; starts of
            // other services are consumed and dropped.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        // If waitFor gives up, the test fails here with the service name instead of a
        // NullPointerException later.
        assertNotNull(type.getName() + " started", started[0]);
        // create, then one onStartCommand with flags 0 and start id 1, as the system delivers a
        // single start.
        Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms(String actionOrService) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // An alarm matches by its PendingIntent's action, as the retention alarm does, or by
            // its target class name, as the icon-push service alarm does.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (actionOrService.equals(intent.getAction())
                    || intent.getComponent() != null && actionOrService.equals(intent.getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** The host's part: the alarm goes off. */
    private void fireAlarm(String actionOrService) {
        List<ShadowAlarmManager.ScheduledAlarm> found = alarms(actionOrService);
        // Exactly one matching alarm must be pending; firing it delivers its PendingIntent.
        assertEquals(1, found.size());
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(found.get(0));
    }

    private List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing title into "null", so the list never holds null.
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    private int badgeUpdates() {
        int count = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // Counts every badge-count broadcast the application has sent so far.
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) count++;
        }
        return count;
    }

    private void receiveServerPush(int notiType, int pushSeq) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        // The push arrives as a JSON string in the "content" extra; notiType 0 is the plain push
        // and 1 the popup push in these tests, and a repeated pushSeq with the same content must
        // be dropped.
        gcm.putExtra("content", "{\"notiType\":" + notiType + ",\"pushSeq\":" + pushSeq
                + ",\"headline\":\"Sale today\",\"title\":\"All packs 50% off\",\"scheme\":\"linedeco://home\"}");
        app.sendBroadcast(gcm);
        // This waits for the broadcast's handling to start GcmIntentService, then runs it.
        runStartedService(GcmIntentService.class);
    }

    @Test
    public void aServerPushShowsANotificationAndRaisesTheBadgeOnce() {
        receiveServerPush(0, 7);
        assertTrue(waitFor(() -> notificationTitles().contains("Sale today")));
        assertEquals(1, badgeUpdates());

        receiveServerPush(0, 7);
        // A check that never succeeds lets the whole wait pass, so the repeated push has every
        // chance to show before the counts are read.
        waitFor(() -> false);
        assertEquals("the repeated push is dropped", 1, notificationTitles().size());
        assertEquals(1, badgeUpdates());
    }

    @Test
    public void aPopupPushOpensThePopupScreen() {
        receiveServerPush(1, 8);
        assertTrue(waitFor(() -> notificationTitles().contains("Sale today")));
        // The popup is started from the application context, so the application's shadow records
        // it.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopUpWindowActivity.class.getName(), popup.getComponent().getClassName());
        // The push's headline reaches the popup as its title extra.
        assertEquals("Sale today", popup.getStringExtra("pushpopup_title"));
    }

    @Test
    public void theRetentionAlarmShowsTheServersRetentionPush() {
        RetentionPushScheduler.scheduleFirst(app, true);
        fireAlarm("com.peldatia.android.linedeco.push.RETENTION");
        runStartedService(LocalPushIntentService.class);
        // Titles are matched by their end, so any text the app puts before the server's retention
        // text does not matter.
        assertTrue(waitFor(() -> notificationTitles().stream().anyMatch(t -> t.endsWith("Three new packs today"))));
    }

    @Test
    public void theFirstRetentionPushIsDueADayAfterTheDownload() {
        long now = System.currentTimeMillis();
        RetentionPushScheduler.scheduleFirst(app, true);
        List<ShadowAlarmManager.ScheduledAlarm> found = alarms("com.peldatia.android.linedeco.push.RETENTION");
        assertEquals(1, found.size());
        // A day is 86,400,000 ms; one minute of slack covers the time between reading now and
        // scheduling, so the trigger must be at least now + 86,340,000 ms.
        assertTrue(found.get(0).getTriggerAtMs() >= now + 24 * 60 * 60 * 1000L - 60 * 1000L);
    }

    @Test
    public void pushesTurnedOffReachTheServerAndShowNoRetentionPush() {
        // The count is read first, so the check counts only the report that this change sends.
        int offBefore = server.count("pushUse:0");
        PreferenceHelper.setReceiveNoti(false);
        assertTrue(waitFor(() -> server.count("pushUse:0") == offBefore + 1));

        RetentionPushScheduler.scheduleFirst(app, true);
        fireAlarm("com.peldatia.android.linedeco.push.RETENTION");
        runStartedService(LocalPushIntentService.class);
        // With pushes off, the retention run still updates the badge once but shows no
        // notification.
        assertTrue(waitFor(() -> badgeUpdates() == 1));
        assertTrue(notificationTitles().isEmpty());
    }

    private void install(String packageName, String label) {
        // The package needs application info and a label, so that the app can find the new app's
        // name ("Camera") for the push title.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void aNewlyInstalledAppGetsItsIconPush() {
        install("com.android.camera2", "Camera");
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.camera2"));
        new AppInstallReceiver().onReceive(app, added);
        // A positive stored time shows that the receiver scheduled the icon push.
        assertTrue(PreferenceHelper.getLocalNotiTime(1001) > 0);

        fireAlarm(InstallAppIconPushService.class.getName());
        runStartedService(InstallAppIconPushService.class);
        assertTrue(waitFor(() -> notificationTitles().stream().anyMatch(t -> t.endsWith("New icons for Camera"))));
    }

    @Test
    public void appUpdatesAndInstallsSoonAfterAnIconPushGetNone() {
        install("com.android.dialer", "Phone");
        install("com.android.email", "Mail");
        String iconPush = InstallAppIconPushService.class.getName();

        // EXTRA_REPLACING marks the update of an installed app, which must schedule no icon push.
        Intent update = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.dialer")).putExtra(Intent.EXTRA_REPLACING, true);
        new AppInstallReceiver().onReceive(app, update);
        assertTrue(alarms(iconPush).isEmpty());

        // A fresh install of the same package schedules one.
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.dialer")));
        assertEquals(1, alarms(iconPush).size());
        new AppInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.email")));
        // A second install soon after leaves the alarm count at 1.
        assertEquals("one icon push per period", 1, alarms(iconPush).size());
    }
}
