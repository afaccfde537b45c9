/*
 * Checks the rules of the LINE screens. Without a session, the invite screen first starts the
 * sign-in screen. The message field drops text past 200 characters and drops newlines. A friend
 * invited once is locked on the next invite, and the name search opens a separate list of matches.
 * The friend picking and the LINE sign-in are shared helpers from LineShareTest.
 */
package com.peldatia.android.linedeco.ui.share.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.serverapi.BaseEvent;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the LINE screens: sign-in before an invite, the message length, invited friends and the friend search. */
@RunWith(RobolectricTestRunner.class)
public class LineRulesTest extends WithContentServer {

    /**
     * Builds a new intent on each call for the invite screen of event 81, so the two invites in
     * one test open the same event.
     */
    private static Intent invite() {
        BaseEvent event = new BaseEvent();
        event.setEventSeq(81);
        return new Intent(RuntimeEnvironment.getApplication(), LineInviteFriendsEventActivity.class)
                .putExtras(LineInviteFriendsEventActivity.createArguments(event));
    }

    @Test
    public void anInviteWithoutSignInAsksForTheLineSignInFirst() {
        SessionManager.clearSession();
        Activity activity = Robolectric.buildActivity(LineInviteFriendsEventActivity.class, invite()).setup().get();
        // The sign-in screen may be started only after setup returns, so its start is polled for.
        assertTrue(Screens.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flag tells the sign-in screen it was opened for an invite.
        assertTrue(login.getBooleanExtra("forInviteFriends", false));
    }

    @Test
    public void aMessageStaysOnOneLineAndWithinTwoHundredCharacters() {
        BaseIcon icon = new BaseIcon();
        icon.setIconSeq(201);
        Activity compose = Robolectric.buildActivity(LineMessageSendActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LineMessageSendActivity.class).putExtras(LineMessageSendActivity.createArguments(icon, 5))).setup().get();
        EditText message = compose.findViewById(R.id.message);
        // Builds 200 'a' characters from an array of 200 '\0' chars; the "b" appended after it is
        // dropped, so the length stays 200.
        message.setText(new String(new char[200]).replace('\0', 'a'));
        message.append("b");
        assertEquals(200, message.length());
        assertFalse(message.getText().toString().contains("b"));
        message.setText("one line");
        // The appended newline is dropped, so the message stays on one line.
        message.append("\n");
        assertEquals("one line", message.getText().toString());
    }

    @Test
    public void friendsInvitedBeforeAreLockedAndTheSearchFindsFriendsByName() {
        // Skipped when a LINE session already exists; otherwise the session is cleared and a LINE
        // sign-in is done.
        LineShareTest.signInWithLine();
        // The screen finishing shows the invite to Alice Kim went through.
        Activity first = LineShareTest.pickFriends(LineInviteFriendsEventActivity.class, invite(), "Alice Kim");
        assertTrue(Screens.waitFor(first::isFinishing));

        // No names are passed, so this only opens and lays out the list before the share button is
        // tapped.
        Activity again = LineShareTest.pickFriends(LineInviteFriendsEventActivity.class, invite());
        ListView friends = again.findViewById(R.id.lineShare_listView);
        // Alice Kim is the first friend, so row 0 is her row: its checkbox is disabled and the
        // joined icon shows, while row 1 can still be picked.
        View alice = friends.getChildAt(0);
        assertTrue(Screens.texts(alice).contains("Alice Kim"));
        assertFalse(alice.findViewById(R.id.listItemLineShareFriendsList_checkBox).isEnabled());
        assertTrue(alice.findViewById(R.id.joined_user_icon).getVisibility() == View.VISIBLE);
        assertTrue(friends.getChildAt(1).findViewById(R.id.listItemLineShareFriendsList_checkBox).isEnabled());

        ((EditText) again.findViewById(R.id.lineShare_searchInput)).setText("Chen");
        ListView found = again.findViewById(R.id.lineShare_listSearchView);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getCount());
    }
}
