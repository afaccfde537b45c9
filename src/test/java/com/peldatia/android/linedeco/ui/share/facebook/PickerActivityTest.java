/*
 * Signs in through the login screen's Facebook button and its terms dialog. It then checks that
 * PICKER_URI resolves to PickerActivity within this package, and that the picker, once opened,
 * logs a Graph response whose data list is empty.
 */
package com.peldatia.android.linedeco.ui.share.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.main.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 4: the Facebook friend picker asks the Graph API for the signed-in user's invitable friends. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest extends WithContentServer {

    @Test
    public void thePickerUriOpensThePickerWhichGetsTheInvitableFriends() {
        // Clears any session left by an earlier test, so the sign-in below starts from scratch.
        SessionManager.clearSession();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_facebook_button).performClick();
        // Sign-in goes ahead only after the join agreement dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton).performClick();
        assertTrue(Screens.waitFor(SessionManager::isFacebook));

        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the resolution to this app's own activities.
        Intent pick = new Intent(Intent.ACTION_VIEW, PickerActivity.PICKER_URI).setPackage(app.getPackageName());
        ResolveInfo picker = app.getPackageManager().resolveActivity(pick, 0);
        assertEquals(PickerActivity.class.getName(), picker.activityInfo.name);
        Robolectric.buildActivity(PickerActivity.class, pick).setup();
        // The picker's request is only visible through its log tag, so ShadowLog is polled until
        // the graph object line appears.
        assertTrue(Screens.waitFor(() -> ShadowLog.getLogsForTag(PickerActivity.TAG).stream()
                .anyMatch(log -> log.msg.contains("graphObject: {\"data\":[]}"))));
    }
}
