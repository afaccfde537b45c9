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
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Job 9: the push agreement screen and the push pop-up window. */
@RunWith(RobolectricTestRunner.class)
public class PushScreensTest extends WithContentServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void agreeingToPushesRecordsTheConsentAndSchedulesTheRetentionPush() {
        // as IconChangeActivity opens it on first run
        Intent intent = new Intent(app, PushAgreementActivity.class).putExtras(PushAgreementActivity.createFirstRunBundle());
        Activity agreement = Robolectric.buildActivity(PushAgreementActivity.class, intent).setup().get();
        TextView start = agreement.findViewById(R.id.start_button);
        assertFalse("no start before the consent is ticked", start.isEnabled());
        agreement.findViewById(R.id.agreement_check_textview).performClick();
        assertTrue(start.isEnabled());

        start.performClick();
        assertTrue(PreferenceHelper.getLastPushAcceptTime() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        assertTrue(agreement.isFinishing());
        boolean retention = false;
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent due = shadowOf(alarm.operation).getSavedIntent();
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
                .putExtra("pushpopup_scheme", "linedeco://home");
        Activity popup = Robolectric.buildActivity(PushPopUpWindowActivity.class, intent).setup().get();
        String shown = texts(popup.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Packs half price"));

        app.sendBroadcast(new Intent("com.peldatia.android.linedeco.broadcast.pushpopupupdate").putExtra("pushpopup_title", "Last day")
                .putExtra("pushpopup_seq", 32L).putExtra("pushpopup_content", "Packs half price until midnight")
                .putExtra("pushpopup_scheme", "linedeco://home"));
        assertTrue(waitFor(() -> texts(popup.getWindow().getDecorView()).contains("Packs half price until midnight")));

        popup.findViewById(R.id.pushPopupDialog_okButton).performClick();
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("linedeco://home?fromNotification=true", opened.getDataString());
        assertTrue(popup.isFinishing());
    }
}
