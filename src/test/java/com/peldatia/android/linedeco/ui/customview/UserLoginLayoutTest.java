/*
 * Signs in through LoginActivity: the login button is tapped, the agreement dialog is accepted,
 * and the test waits until the session is logged in and the login screen finishes. It then
 * launches MainActivity as the launcher does and waits until the header shows the signed-in user's
 * coin balance and profile picture. The login prompt must then be invisible. The second step
 * relies on the session state the first step leaves behind.
 */
package com.peldatia.android.linedeco.ui.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.common.Views;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserLoginLayoutTest extends WithContentServer {

    @Test
    public void signedInAccountShowsItsPoints() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // The tap opens the agreement dialog; its yes button lets the login go on.
        login.findViewById(R.id.login_line_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton).performClick();
        // Polls the main looper for up to ten seconds until both hold.
        assertTrue(Views.waitFor(() -> SessionManager.isLoggedIn() && login.isFinishing()));

        // A recorded push answer time keeps the first-start push agreement from showing over the
        // main screen.
        PreferenceHelper.setLastPushAcceptTime(System.currentTimeMillis()); // not the first start: the push agreement was answered

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TextView points = (TextView) main.findViewById(R.id.user_point_textview);
        ImageView picture = (ImageView) main.findViewById(R.id.user_profile_Image_imageview);
        // The expected text is read from the session after login.
        String balance = String.valueOf(SessionManager.getUser().getCoinBalance());
        // contentEquals is used because getText returns a CharSequence, not a String.
        assertTrue(Views.waitFor(() -> points.isShown() && balance.contentEquals(points.getText()) && picture.isShown()));
        // The prompt is made INVISIBLE, not GONE, for a signed-in user.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.user_login_textview).getVisibility());
    }
}
