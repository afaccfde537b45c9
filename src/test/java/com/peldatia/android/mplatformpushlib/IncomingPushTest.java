/*
 * Feeds push payloads into the push library's listener service and checks what follows in
 * Robolectric's shadows: posted notifications, a badge broadcast, started activities, scheduled
 * alarms and events reported to the test server. receive wraps a JSON payload from push in a
 * RECEIVE intent and runs the service at once. The other helpers then read the results:
 * notifications reads the shadow NotificationManager, and platformEvent searches the server's
 * reported events. The duplicate check in the first test depends on the earlier receive in that
 * same test, since only a second push with the same pushNo is expected to be dropped.
 */
package com.peldatia.android.mplatformpushlib;

import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.mplatformpushlib.core.gcm.GcmPushListenerService;
import com.peldatia.android.mplatformpushlib.response.activity.DialogActivity;
import com.peldatia.android.mplatformpushlib.response.activity.SchemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/** Job 8: pushes through the push library, by type; duplicates and pushes while notifications are off are dropped. */
@RunWith(RobolectricTestRunner.class)
public class IncomingPushTest extends WithContentServer {

    private final Application app = RuntimeEnvironment.getApplication();

    private void receive(String content) {
        Intent gcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender").putExtra("content", content);
        // create must come before startCommand, as in the Android lifecycle; Robolectric runs both
        // on the test thread, so the push has been handled when receive returns.
        Robolectric.buildService(GcmPushListenerService.class, gcm).create().startCommand(0, 1);
    }

    private String push(int pushNo, String notiType) {
        // pushNo is what the duplicate check and the reported events go by, and notiType picks the
        // path; push(21, "message") gives
        // {"mpPushVersion":1,"pushNo":21,"notiType":"message","badge":3,...}.
        return "{\"mpPushVersion\":1,\"pushNo\":" + pushNo + ",\"notiType\":\"" + notiType + "\",\"badge\":3,"
                + "\"headline\":\"Weekend sale\",\"title\":\"Packs half price\",\"scheme\":\"linedeco://home\"}";
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private boolean platformEvent(String type, int pushNo) {
        // The type test runs first, so the cast and unboxing of pushNo only happen for events of
        // the wanted type; reading it as any Number keeps the comparison independent of the
        // numeric type the event map holds.
        return server.platformEvents().stream().anyMatch(e -> type.equals(e.get("type")) && ((Number) e.get("pushNo")).intValue() == pushNo);
    }

    @Test
    public void aMessagePushShowsANotificationWhoseTapOpensItsScheme() {
        receive(push(21, "message").replace("\"badge\":3", "\"badge\":\"3\"")); // a badge sent as text counts too
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("Weekend sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // findFirst().get() throws if no badge broadcast was sent, and the default of -1 tells a
        // missing badge_count extra apart from a count of 0.
        assertEquals(3, shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).findFirst().get().getIntExtra("badge_count", -1));

        // The intent saved inside the notification's PendingIntent is replayed by building
        // SchemeActivity with it, which is how the tap is simulated.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Activity landing = Robolectric.buildActivity(SchemeActivity.class, tap).create().get();
        Intent opened = shadowOf(landing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The scheme from the payload comes back with fromNotification=true appended.
        assertEquals("linedeco://home?fromNotification=true", opened.getDataString());
        // Reports reach the server asynchronously, so this polls until both the delivery event and
        // the checked event for push 21 are there.
        assertTrue(waitFor(() -> platformEvent("successMsgDelivery", 21) && platformEvent("msgChecked", 21)));

        receive(push(21, "message"));
        // Only pushNo repeats here, with badge now sent as a number, and the count must still be
        // 1.
        assertEquals("the same push again is dropped", 1, notifications().size());
    }

    @Test
    public void anImagePushOpensThePopupWhoseOkOpensTheScheme() {
        receive(push(22, "image"));
        // An image push starts DialogActivity through the application context instead of posting a
        // notification.
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), popup.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views are inflated
        // before they are read.
        Activity dialog = Robolectric.buildActivity(DialogActivity.class, popup).setup().get();
        assertEquals("Packs half price", ((TextView) dialog.findViewById(R.id.pushPopupDialog_contentText)).getText().toString());

        dialog.findViewById(R.id.pushPopupDialog_okButton).performClick();
        assertEquals(SchemeActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withNotificationsOffAPushIsDroppedAndReported() {
        // The preference must be off before receive for the push to be dropped.
        PreferenceHelper.setReceiveNoti(false);
        receive(push(23, "message"));
        assertTrue(notifications().isEmpty());
        assertTrue(waitFor(() -> server.platformEvents().stream().anyMatch(e -> "pushOnOff".equals(e.get("type")) && Boolean.FALSE.equals(e.get("on")))));
    }

    @Test
    public void aPushWithoutTheLibrarysVersionGoesByAlarmToTheAppsServerPushReceiver() {
        // This payload has no mpPushVersion and uses a numeric notiType and pushSeq, unlike the
        // library's own format.
        receive("{\"notiType\":0,\"pushSeq\":9,\"headline\":\"Hello\"}");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // the push library's own polling alarm, set at its start, may fall due first
        Intent due = alarms.getScheduledAlarms().stream().map(a -> shadowOf(a.operation).getSavedIntent())
                .filter(i -> !"com.peldatia.android.mplatform.pollingsend".equals(i.getAction())).findFirst().get();
        assertEquals("com.peldatia.android.linedeco.push.SERVER", due.getAction());
        // The payload is expected to be passed on in the alarm's intent exactly as received.
        assertEquals("{\"notiType\":0,\"pushSeq\":9,\"headline\":\"Hello\"}", due.getStringExtra("content"));
        // The value is null only when no notification was posted; otherwise the failure message
        // shows the posted list.
        assertNull("nothing is shown before the alarm", notifications().isEmpty() ? null : notifications());
    }
}
