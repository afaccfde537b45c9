/*
 * Exercises the sign-in flows against the content server: the LINE, Facebook and WeChat buttons of
 * LoginActivity and the login popups, each passing through the join agreement dialog. Results are
 * read from SessionManager, PreferenceHelper, the activity's result code, toasts, events the
 * server recorded, and local broadcasts that the @Before method collects into the broadcasts list.
 * Later tests sign in first, then use SessionManager.login for the token check or handleError for
 * a refused session. Most checks go through waitFor, since replies and UI changes come after the
 * clicks return.
 */
package com.peldatia.android.linedeco.feature;

import static com.peldatia.android.linedeco.ui.deco.Screens.texts;
import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.Mobile.wallpaper.R;
import com.facebook.login.LoginManager;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Sign-in, the token check and the sign-in again after the server refuses the session. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends WithContentServer {

    /**
     * Filled by the receiver registered in signedOut with the last part of each action name.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @Before
    public void signedOut() {
        // SessionManager and the SDK stand-ins keep static state between tests of one run.
        SessionManager.clearSession();
        SessionManager.reauthDialogShown = false;
        LoginManager.getInstance().logOut();
        IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.ui.main.LineDecoActivity.change_login_tab");
        filter.addAction("com.peldatia.android.linedeco.ui.main.LineDecoActivity.invalidToken");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps what follows the last dot, so an action ending in
                // LineDecoActivity.invalidToken is stored as invalidToken and the tests can match
                // short names.
                broadcasts.add(intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1));
            }
        }, filter);
    }

    /** The texts of every window on the screen, popups included. */
    static List<String> shownTexts() {
        List<String> shown = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Each popup is a window with its own root view, so walking every root finds text an
        // activity's view tree would miss.
        for (String name : windows.getViewRootNames()) {
            shown.addAll(texts(windows.getRootView(name)));
        }
        return shown;
    }

    private static void acceptJoinAgreement() {
        // Takes the most recent dialog, so call this right after the click that opens the
        // agreement.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.joinAgreementDialog_yesButton).performClick();
    }

    private static LoginActivity signInWithLine() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        activity.findViewById(R.id.login_line_button).performClick();
        acceptJoinAgreement();
        // Sign-in ends by finishing the activity; waitFor must see that, or the helper fails the
        // test.
        assertTrue(waitFor(activity::isFinishing));
        return activity;
    }

    @Test
    public void lineSignInJoinsTheServerAndGetsTheFirstLoginReward() {
        LoginActivity activity = signInWithLine();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(SessionManager.isLine());
        assertTrue(PreferenceHelper.getAuthSessionId().startsWith("session="));
        assertTrue(PreferenceHelper.isUserJoinAgreed());
        // The first sign-in reward shows as 10 coins on the user and as 10P in the latest toast.
        assertEquals(10, SessionManager.getUser().getTotalCoin());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("10P"));
    }

    @Test
    public void decliningTheJoinAgreementSignsNobodyIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_line_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_noButton).performClick();
        assertTrue(waitFor(activity::isFinishing));
        // Declining finishes the activity with RESULT_CANCELED and stores neither a session nor
        // the agreement.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(SessionManager.isLoggedIn());
        assertFalse(PreferenceHelper.isUserJoinAgreed());
    }

    @Test
    public void facebookSignInFromTheLoginPopupEnds() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final SocialAccount[] signedIn = new SocialAccount[1];
        LoginPopupWindow popup = LoginPopupFactory.showLoginPopup(activity, new LoginListener() {
            @Override public void onLoginSuccess(SocialAccount account) { signedIn[0] = account; }
            @Override public void onLoginError(ErrorType errorType) { }
            @Override public void onCancel() { }
        });
        popup.showFromActivity();
        assertTrue(waitFor(popup::isShowing));
        assertTrue(texts(popup.getContentView()).contains(activity.getString(R.string.android_popup_login_title)));

        popup.getContentView().findViewById(R.id.facebook_login_button).performClick();
        acceptJoinAgreement();
        assertTrue(waitFor(() -> signedIn[0] != null));
        assertEquals("Facebook User", signedIn[0].getNickname());
        // the account's gender (female) is kept and goes to the platform log as its gender event
        assertEquals(2, signedIn[0].getSex());
        // The event list is polled, because the server may record the event after onLoginSuccess
        // has run.
        assertTrue(waitFor(() -> server.platformEvents().stream()
                .anyMatch(e -> "genderUpdate".equals(e.get("type")) && Boolean.FALSE.equals(e.get("value")))));
        assertTrue(SessionManager.isFacebook());
        // A successful popup sign-in also sends the change_login_tab broadcast and closes the
        // popup.
        assertTrue(broadcasts.contains("change_login_tab"));
        assertTrue(waitFor(() -> !popup.isShowing()));
    }

    @Test
    public void aPopupForALineUserKeepsOnlyTheLineButtonOn() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginPopupWindow popup = LoginPopupFactory.showReloginPopup(activity, new LoginListener() {
            @Override public void onLoginSuccess(SocialAccount account) { }
            @Override public void onLoginError(ErrorType errorType) { }
            @Override public void onCancel() { }
        });
        // Choosing LINE_APP leaves the LINE button usable and takes the Facebook and WeChat
        // buttons out of the layout with GONE.
        popup.selectLoginType(LoginProvider.LINE_APP);
        assertTrue(popup.getContentView().findViewById(R.id.line_login_button).isEnabled());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.facebook_login_button).getVisibility());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.wechat_login_button).getVisibility());
    }

    @Test
    public void weChatSignInTurnsTheCodeIntoTokensAndTheTokenCheckRenewsThem() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        login.get().findViewById(R.id.login_wechat_button).performClick();
        acceptJoinAgreement();

        // The host's part: WeChat's entry screen opens, and the WeChat app's answer comes back to it.
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup();
        // The intent the entry screen started next is handed back to it through newIntent, which
        // the test uses as the WeChat app's reply.
        entry.newIntent(shadowOf(entry.get()).getNextStartedActivity());
        assertTrue(waitFor(login.get()::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
        assertTrue(SessionManager.isWeChat());
        assertEquals("WeChat User", SessionManager.getSession().getNickname());

        // Kept to compare with after the token check below.
        String token = SessionManager.getSession().getAccessToken();
        SessionManager.login(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // Passes only once the session's access token differs from the one kept above, that is,
        // after the check renewed it.
        assertTrue(waitFor(() -> !token.equals(SessionManager.getSession().getAccessToken())));
        assertTrue(SessionManager.isLoggedIn());
    }

    @Test
    public void aRevokedTokenSignsOutAtTheTokenCheck() {
        LoginActivity activity = signInWithLine();
        // Dropped so that only broadcasts sent after the sign-in count below.
        broadcasts.clear();

        jp.elvivan.android.sdk.c_2.a().c().c();
        // What MainActivity.onResume does once the token's expiry has passed.
        SessionManager.login(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // The invalidToken broadcast and the signed-out state show the check turned the refused
        // token into a sign-out.
        assertTrue(waitFor(() -> broadcasts.contains("invalidToken")));
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void aRefusedSessionClearsItAndOffersTheSignInAgain() {
        Activity activity = signInWithLine();
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The error is handled against a second, freshly built screen rather than the sign-in
        // activity.
        SessionManager.handleError(ErrorType.REAUTHORIZE, screen, null);
        assertFalse(SessionManager.isLoggedIn());
        assertTrue(waitFor(() -> broadcasts.contains("change_login_tab")));
        // reauthDialogShown was reset in signedOut, so true here comes from this handleError call.
        assertTrue(waitFor(() -> SessionManager.reauthDialogShown));
        // The title is searched across all windows because the sign-in prompt opens as a popup,
        // outside the screen's view tree.
        assertTrue(shownTexts().contains(activity.getString(R.string.android_popup_relogin_title)));
    }
}
