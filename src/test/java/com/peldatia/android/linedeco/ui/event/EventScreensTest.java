/*
 * Drives the two event activities under Robolectric, with the content server answering, and checks
 * where each one sends the user and when it closes. The invite-mission tests build the activity
 * through openMission, which puts the event seq into the intent's extras. With a seq of 81, the
 * test expects the seq to be saved in preferences, the more-detail screen to open on the
 * invite-friends page, and the activity to finish only after the main looper advances two seconds.
 * A seq of 0 finishes at once and starts nothing. The login-event test expects the main screen to
 * start and, after the same two-second idle, a custom bonus toast with the login footer text.
 */
package com.peldatia.android.linedeco.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EventScreensTest extends WithContentServer {

    /**
     * setup() runs create, start and resume before returning, so the caller's assertions see the
     * state after the activity has fully started.
     */
    private static LineInviteMissionEventActivity openMission(int eventSeq) {
        // as LineInviteMissionStarter builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineInviteMissionEventActivity.class);
        intent.putExtras(LineInviteMissionEventActivity.createArguments(eventSeq));
        return Robolectric.buildActivity(LineInviteMissionEventActivity.class, intent).setup().get();
    }

    @Test
    public void inviteMissionOpensTheInviteFriendsPage() {
        LineInviteMissionEventActivity activity = openMission(81);
        assertEquals(81, PreferenceHelper.getInviteMissionEventSeq());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MenuType.INVITE_FRIENDS, next.getSerializableExtra("moreDetailType"));
        // Right after setup the activity is still open; it is expected to close only once the main
        // looper's clock has moved two seconds.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inviteMissionWithoutAnEventClosesAtOnce() {
        LineInviteMissionEventActivity activity = openMission(0);
        // An event seq of 0 counts as no event: the activity is already finishing when setup
        // returns, and no next screen is recorded.
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginEventShowsTheBonusToastOverTheMainScreen() {
        LoginEventActivity activity = Robolectric.buildActivity(LoginEventActivity.class).setup().get();
        // The main screen must be the first intent the activity starts, before any looper time
        // passes.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The toast is read only after two seconds of looper time, the same wait the invite
        // mission needs before it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView footer = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customBonusPointsToast_bottomText);
        assertEquals(activity.getString(R.string.android_toast_event_bonus_points_login_footer), footer.getText().toString());
        assertTrue(activity.isFinishing());
    }
}
