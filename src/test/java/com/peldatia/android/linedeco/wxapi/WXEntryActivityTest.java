/*
 * Opens the sign-in entry activity with empty session state and takes the activity it starts as
 * the sign-in answer addressed back to itself. The test then delivers that answer through
 * onNewIntent and checks that the activity finishes and the session holds a pending tag of 32
 * characters.
 */
package com.peldatia.android.linedeco.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.feature.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 7: the WeChat entry asks for sign-in and hands the authorization code of the answer to the session. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends WithContentServer {

    @Test
    public void theAnswerOfTheSignInRequestLeavesItsCodeWithTheSessionAndCloses() {
        // Clears any session and pending tag left by another test, so the length checked at the
        // end comes only from this answer.
        SessionManager.clearSession();
        SessionManager.pendingTag = null;
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).setup();
        // The request's answer arrives as an intent for this same activity, which is captured here
        // instead of being delivered.
        Intent answer = shadowOf(entry.get()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        // newIntent delivers the answer to the running activity, as when it is brought back.
        entry.newIntent(answer);
        assertTrue(entry.get().isFinishing());
        assertEquals(32, SessionManager.pendingTag.length());
    }
}
