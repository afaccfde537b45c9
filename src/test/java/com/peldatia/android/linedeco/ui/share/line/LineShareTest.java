/*
 * Sends LINE messages through the friend picker and checks the content server's message counters.
 * The compose screen opens the picker for a result; the picked names are fed back by hand and the
 * send goes out under template 5. Item shares go out under template 3 for an icon and template 4
 * for a gallery. pickFriends and signInWithLine are shared with LineRulesTest, and each counter is
 * compared with a count taken just before the action.
 */
package com.peldatia.android.linedeco.ui.share.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.serverapi.BaseDeco;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 3: messages to LINE friends through the LINE stand-in (five friends, Alice Kim first). */
@RunWith(RobolectricTestRunner.class)
public class LineShareTest extends WithContentServer {

    @Test
    public void aMessageAboutAnItemGoesToTheFriendsPickedInTheFriendPicker() {
        Application app = RuntimeEnvironment.getApplication();
        BaseIcon icon = new BaseIcon();
        icon.setIconSeq(201);
        icon.setDisplayName("Cat Camera");
        // A baseline taken first, so messages sent by earlier tests don't affect the final count.
        int sent = server.count("message:5");
        Activity compose = Robolectric.buildActivity(LineMessageSendActivity.class, new Intent(app, LineMessageSendActivity.class)
                .putExtras(LineMessageSendActivity.createArguments(icon, 5))).setup().get();

        // The compose screen opens the friend picker for a result as soon as it starts, with
        // request code 802.
        ShadowActivity.IntentForResult picker = shadowOf(compose).getNextStartedActivityForResult();
        assertEquals(802, picker.requestCode);
        Activity select = pickFriends(LineFriendsSelectActivity.class, picker.intent, "Alice Kim", "Ben Sato");
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        // The names come back in the order the rows were picked.
        assertEquals(Arrays.asList("Alice Kim", "Ben Sato"), picked.getStringArrayListExtra("lineFriendsName"));
        // The picker's result is handed back to the compose screen by hand, because the two
        // screens were built apart.
        shadowOf(compose).receiveResult(picker.intent, shadowOf(select).getResultCode(), picked);
        assertEquals("Alice Kim, Ben Sato", ((TextView) compose.findViewById(R.id.receiver_list)).getText().toString());

        ((EditText) compose.findViewById(R.id.message)).setText("Look at my new icon");
        // The counter shows the characters left: "Look at my new icon" has 19, and 200 − 19 = 181.
        assertEquals("181", ((TextView) compose.findViewById(R.id.text_count)).getText().toString());
        compose.findViewById(R.id.aa_button_send).performClick();
        assertTrue(Screens.waitFor(compose::isFinishing));
        assertEquals(sent + 1, server.count("message:5"));
    }

    @Test
    public void anItemSharedToLineGoesOutWithTemplateThreeAndAHomeScreenWithTemplateFour() {
        BaseIcon icon = new BaseIcon();
        icon.setIconSeq(202);
        BaseGallery gallery = new BaseGallery();
        gallery.setDecoSeq(501);
        for (BaseDeco item : new BaseDeco[] {icon, gallery}) {
            // The icon is expected to go out under template 3 and the gallery under template 4;
            // each share sends one message to Chen Wei.
            int template = item == icon ? 3 : 4;
            int sent = server.count("message:" + template);
            Intent share = new Intent(RuntimeEnvironment.getApplication(), LineInstantItemShareActivity.class).putExtra("base_deco", item);
            Activity activity = pickFriends(LineInstantItemShareActivity.class, share, "Chen Wei");
            assertTrue(Screens.waitFor(activity::isFinishing));
            assertEquals(sent + 1, server.count("message:" + template));
        }
    }

    /** Starts a friend picker screen, waits for the LINE friends, checks the named rows and taps the share button. */
    public static Activity pickFriends(Class<? extends Activity> screen, Intent intent, String... names) {
        // Waits until the list exists and holds the five friends the server returns.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(Screens.waitFor(() -> activity.findViewById(R.id.lineShare_listView) != null
                && ((ListView) activity.findViewById(R.id.lineShare_listView)).getCount() == 5));
        ListView list = activity.findViewById(R.id.lineShare_listView);
        // Measures and lays out the list by hand at 1080×1920, since only rows that have been laid
        // out exist as children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Every row whose text contains a name is clicked, so a name found in two rows toggles
        // both, and a name that is not found clicks nothing.
        for (String name : names) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Screens.texts(list.getChildAt(i)).contains(name)) {
                    list.getChildAt(i).performClick();
                }
            }
        }
        // The share button is pressed even when no name was passed.
        activity.findViewById(R.id.lineShare_shareButton).performClick();
        return activity;
    }

    /** Signs in with the LINE button of the sign-in screen (the LINE stand-in's local account), accepting the terms. */
    public static void signInWithLine() {
        // Keeps an existing LINE session; a session of any other kind is cleared and replaced.
        if (SessionManager.isLoggedIn() && SessionManager.isLine()) {
            return;
        }
        SessionManager.clearSession();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_line_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton).performClick();
        // Waits for the session, since sign-in completes off the test thread.
        assertTrue(Screens.waitFor(SessionManager::isLoggedIn));
    }
}
