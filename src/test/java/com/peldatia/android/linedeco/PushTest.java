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
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(type.getName() + " started", intent);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    private int badgeUpdates() {
        int count = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) count++;
        }
        return count;
    }

    private void receiveServerPush(int notiType, int pushSeq) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
        gcm.putExtra("content", "{\"notiType\":" + notiType + ",\"pushSeq\":" + pushSeq
                + ",\"headline\":\"Sale today\",\"title\":\"All packs 50% off\",\"scheme\":\"linedeco://home\"}");
        app.sendBroadcast(gcm);
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedService(GcmIntentService.class);
    }

    @Test
    public void aServerPushShowsANotificationAndRaisesTheBadgeOnce() {
        receiveServerPush(0, 7);
        assertTrue(waitFor(() -> notificationTitles().contains("Sale today")));
        assertEquals(1, badgeUpdates());

        receiveServerPush(0, 7);
        waitFor(() -> false);
        assertEquals("the repeated push is dropped", 1, notificationTitles().size());
        assertEquals(1, badgeUpdates());
    }

    @Test
    public void aPopupPushOpensThePopupScreen() {
        receiveServerPush(1, 8);
        assertTrue(waitFor(() -> notificationTitles().contains("Sale today")));
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopUpWindowActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("Sale today", popup.getStringExtra("pushpopup_title"));
    }

    @Test
    public void theRetentionAlarmShowsTheServersRetentionPush() {
        RetentionPushScheduler.scheduleFirst(app, true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedService(LocalPushIntentService.class);
        assertTrue(waitFor(() -> notificationTitles().stream().anyMatch(t -> t.endsWith("Three new packs today"))));
    }

    @Test
    public void pushesTurnedOffReachTheServerAndShowNoRetentionPush() {
        int offBefore = server.count("pushUse:0");
        PreferenceHelper.setReceiveNoti(false);
        assertTrue(waitFor(() -> server.count("pushUse:0") == offBefore + 1));

        RetentionPushScheduler.scheduleFirst(app, true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        runStartedService(LocalPushIntentService.class);
        assertTrue(waitFor(() -> badgeUpdates() == 1));
        assertTrue(notificationTitles().isEmpty());
    }

    @Test
    public void aNewlyInstalledAppGetsItsIconPush() {
        PackageInfo camera = new PackageInfo();
        camera.packageName = "com.android.camera2";
        camera.applicationInfo = new ApplicationInfo();
        camera.applicationInfo.packageName = camera.packageName;
        camera.applicationInfo.nonLocalizedLabel = "Camera";
        shadowOf(app.getPackageManager()).installPackage(camera);

        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.android.camera2"));
        new AppInstallReceiver().onReceive(app, added);
        assertTrue(PreferenceHelper.getLocalNotiTime(1001) > 0);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        alarms.fireAlarm(alarm);
        runStartedService(InstallAppIconPushService.class);
        assertTrue(waitFor(() -> notificationTitles().stream().anyMatch(t -> t.endsWith("New icons for Camera"))));
    }
}
