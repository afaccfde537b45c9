/*
 * Drives three push flows through real screens, with the content server from WithContentServer
 * answering. The first ticks the consent on the push agreement screen and looks for the retention
 * alarm. The second updates a pop-up push by broadcast, follows its OK button into MainActivity
 * and the splash, and checks the splash toast with notifications on and off. The third posts a
 * heads-up push for an installed recommended app, sends its tap, and checks that the app is
 * launched and its stored campaign is removed. All three share the Robolectric application and
 * preferences, so a test that opens MainActivity first records a push-accept time.
 */
package com.peldatia.android.linedeco.ui.push;

import static com.peldatia.android.linedeco.ui.deco.Screens.texts;
import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.serverapi.BaseCampaign;
import com.peldatia.android.linedeco.recommend.AppRecommendManager;
import com.peldatia.android.linedeco.recommend.RecommendState;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 9: the push agreement screen, the push pop-up window and the start it opens, and the tap on a recommended app's heads-up push. */
@RunWith(RobolectricTestRunner.class)
public class PushScreensTest extends WithContentServer {

    /**
     * The application Robolectric builds for each test; its alarm, notification and package
     * services are shadowed, so what the screens post to them can be read back here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeingToPushesRecordsTheConsentAndSchedulesTheRetentionPush() {
        // as IconChangeActivity opens it on first run
        Intent intent = new Intent(app, PushAgreementActivity.class).putExtras(PushAgreementActivity.createFirstRunBundle());
        // setup() runs create, start and resume, so the layout exists before views are looked up.
        Activity agreement = Robolectric.buildActivity(PushAgreementActivity.class, intent).setup().get();
        TextView start = agreement.findViewById(R.id.start_button);
        assertFalse("no start before the consent is ticked", start.isEnabled());
        // The consent is ticked by clicking the text view, and that click alone is what enables
        // the start button.
        agreement.findViewById(R.id.agreement_check_textview).performClick();
        assertTrue(start.isEnabled());

        start.performClick();
        // A positive accept time shows the consent was stored; the other tests set this same
        // preference to get past the first-run agreement.
        assertTrue(PreferenceHelper.getLastPushAcceptTime() > 0);
        // The agreement hands RESULT_OK back to the screen that opened it and closes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        assertTrue(agreement.isFinishing());
        boolean retention = false;
        // Reads back the intent held by every alarm's PendingIntent; the test passes if any alarm
        // carries the retention action, so other alarms scheduled alongside it don't matter.
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent due = shadowOf(alarm.operation).getSavedIntent();
            // The |= keeps the flag true once one alarm matches.
            retention |= "com.peldatia.android.linedeco.push.RETENTION".equals(due.getAction());
        }
        assertTrue(retention);
    }

    @Test
    public void thePopUpShowsThePushFollowsUpdatesAndItsOkOpensTheAppAtTheScheme() {
        // as BasePushIntentService opens it for a pop-up push
        Intent intent = new Intent(app, PushPopUpWindowActivity.class).putExtra("pushpopup_title", "Weekend sale")
                .putExtra("pushpopup_seq", 31L).putExtra("pushpopup_content", "Packs half price")
                .putExtra("pushpopup_imgurl", "http://127.0.0.1:" + server.port() + "/img/300x200/FF7043.png")
                .putExtra("pushpopup_scheme", "linedeco://offerwall");
        // The image URL points at the local content server's port, so the pop-up's image request
        // is answered within the test.
        Activity popup = Robolectric.buildActivity(PushPopUpWindowActivity.class, intent).setup().get();
        // The collected texts serve both as the string searched and as the failure message, so a
        // failed assertion prints what the pop-up showed.
        String shown = texts(popup.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Packs half price"));

        app.sendBroadcast(new Intent("com.peldatia.android.linedeco.broadcast.pushpopupupdate").putExtra("pushpopup_title", "Last day")
                .putExtra("pushpopup_seq", 32L).putExtra("pushpopup_content", "Packs half price until midnight")
                .putExtra("pushpopup_scheme", "linedeco://home"));
        // Polled rather than asserted once, because the new text may appear only after the
        // broadcast has been handled.
        assertTrue(waitFor(() -> texts(popup.getWindow().getDecorView()).contains("Packs half price until midnight")));

        popup.findViewById(R.id.pushPopupDialog_okButton).performClick();
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // OK passes the scheme as the intent data and appends fromNotification=true as a query
        // parameter.
        assertEquals("linedeco://home?fromNotification=true", opened.getDataString());
        assertTrue(popup.isFinishing());

        // the app opens with its splash; it tells that notifications are off only when they are
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        Robolectric.buildActivity(MainActivity.class, opened).setup();
        Intent splash;
        // Skips the other activities started on the way until the splash intent comes up; in this
        // run the pop-up's shadow also hands back the intents that MainActivity started.
        do {
            splash = shadowOf(popup).getNextStartedActivity();
        } while (!SplashActivity.class.getName().equals(splash.getComponent().getClassName()));
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // Runs a second of the main looper's delayed work, so any toast the splash posts has been
        // shown before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ShadowToast.shownToastCount());
        PreferenceHelper.setReceiveNoti(false);
        // A second splash is built from the same intent, now with notifications turned off in the
        // preferences.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(R.string.push_disable_notifications_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingARecommendedAppsHeadsUpPushOpensTheAppAndReportsTheCampaign() throws Exception {
        // The campaigns load from the content server off the test thread, so the state is polled
        // until it reaches SUCCESS.
        AppRecommendManager.refreshCampaigns();
        assertTrue(waitFor(() -> AppRecommendManager.state == RecommendState.SUCCESS));
        // get() throws if the server lists no campaign for com.example.notes.
        BaseCampaign notes = AppRecommendManager.getAvailableCampaigns().stream().filter(c -> "com.example.notes".equals(c.getPackageName())).findFirst().get();
        // what a theme's detail page stores when the user follows the campaign, then the app is installed
        AppRecommendManager.store.save("com.example.notes", notes, 102, "Green Forest", "");
        // Registers a launcher activity for the package with the shadow package manager, so the
        // package counts as installed and the tap has an activity to resolve to.
        ComponentName notesMain = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notesMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notesMain, launcher);

        // as AppRecommendService builds it for a CPI_EXECUTE campaign once the app is installed
        PushMessage push = new PushMessage();
        push.setHeadline("Green Forest");
        push.setTitle(app.getString(R.string.android_recommendedApp_end_popup_cpa_common));
        // For this push the link URL holds a package name, not a web address.
        push.setLinkUrl("com.example.notes");
        PushNotification.show(app, 100, push, PushDisplayMode.HEADS_UP);
        // Index 0 holds only while this is the first notification the test posts.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The heads-up RemoteViews are inflated into a fresh FrameLayout so their text can be
        // read.
        assertTrue(texts(shown.headsUpContentView.apply(app, new FrameLayout(app))).contains("Green Forest"));

        // Fires the notification's content intent just as a tap would.
        shown.contentIntent.send();
        // The stored campaign for the package is removed once the tap has been handled.
        assertTrue(waitFor(() -> AppRecommendManager.store.getByPackageName("com.example.notes") == null));
        // The launch goes to the activity registered above with the launcher filter.
        assertEquals(notesMain, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
