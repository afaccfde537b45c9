/*
 * Drives the invite-friends flow of my page against the content server, using LineShareTest's
 * sign-in and friend-picking helpers. The first test starts MainActivity so that the running
 * invite event's seq is stored in preferences, then opens the invite page. It starts
 * LineInviteFriendsEventActivity from the page's button and picks two friends. It then checks that
 * one message request reaches the server and that the invited count goes from 0 to 2. The second
 * test builds the picker's intent by hand, with an empty BaseEvent and the forInviteFriends flag,
 * and checks that one message is sent.
 */
package com.peldatia.android.linedeco.ui.mypage.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;
import com.peldatia.android.linedeco.ui.share.line.LineInviteFriendsEventActivity;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3 and 6: the invite-friends event of my page (event 81: six friends, missions at 1, 3 and 6), and the invite without an event. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest extends WithContentServer {

    @Test
    public void invitingTwoLineFriendsSendsTheInviteAndTheEventShowsTheNewCount() {
        // Signs in before any screen is built, so every screen in this test starts with a session.
        LineShareTest.signInWithLine();
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered
        // the start: the main screen's tab list names the running invite event, which my page then asks for
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Polling until the stored seq is nonzero makes sure it is set before my page opens and
        // asks for the event.
        assertTrue(Screens.waitFor(() -> PreferenceHelper.getInviteMissionEventSeq() != 0));
        Activity myPage = Robolectric.buildActivity(MoreDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MoreDetailActivity.class).putExtra("moreDetailType", MenuType.INVITE_FRIENDS)).setup().get();
        assertTrue(Screens.waitFor(() -> Screens.texts(myPage.getWindow().getDecorView()).toString().contains("Invite up to 6 friends")));
        TextView invited = myPage.findViewById(R.id.event_invited_status_current_count);
        // Before any invite, the event's counter reads "0".
        assertEquals("0", invited.getText().toString());

        myPage.findViewById(R.id.invite_friends_button).performClick();
        // The button only starts the picker; the test takes that intent from the shadow and hands
        // it to pickFriends, which builds the picker activity.
        Intent invite = shadowOf(myPage).getNextStartedActivity();
        assertEquals(LineInviteFriendsEventActivity.class.getName(), invite.getComponent().getClassName());
        // The message count is read before picking, so exactly one more request afterwards shows
        // that both friends went out in a single send.
        int messages = server.count("message:2");
        Activity picker = LineShareTest.pickFriends(LineInviteFriendsEventActivity.class, invite, "Alice Kim", "Ben Sato");
        assertTrue(Screens.waitFor(picker::isFinishing));
        assertEquals(messages + 1, server.count("message:2"));
        // The invite page, still open, refreshes its counter to "2" asynchronously, so the text is
        // polled.
        assertTrue(Screens.waitFor(() -> "2".equals(invited.getText().toString())));
    }

    @Test
    public void withoutARunningEventTheInviteListsTheLineFriendsAndSendsTheInvite() {
        LineShareTest.signInWithLine();
        // as my page's Invite friends row opens it when no event runs
        Intent invite = new Intent(RuntimeEnvironment.getApplication(), LineInviteFriendsEventActivity.class)
                .putExtras(LineInviteFriendsEventActivity.createArguments(new BaseEvent())).putExtra("forInviteFriends", true);
        // Taken before picking, so the comparison below counts only the send made from this
        // picker.
        int messages = server.count("message:2");
        Activity picker = LineShareTest.pickFriends(LineInviteFriendsEventActivity.class, invite, "Chen Wei");
        assertTrue(Screens.waitFor(picker::isFinishing));
        assertEquals(messages + 1, server.count("message:2"));
    }
}
