/*
 * Covers paid widget packs: a sign-in helper, a buy helper that other tests call, and a test that
 * buys pack 402 with coins. signIn clears any session, opens the login screen and presses the
 * chosen login button. It then accepts the join agreement dialog once it shows and waits until a
 * session exists and the login screen is closing. Buying taps the purchase button, confirms the
 * purchase dialog and waits for the pack to report itself purchased, since that answer comes back
 * asynchronously.
 */
package com.peldatia.android.linedeco.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.widget.weather.WeatherWidgetPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetPackPurchaseTest extends WithContentServer {

    /** Signs in with the button given; a new user gets the first login reward of 10 coins. */
    public static void signIn(int loginButton) {
        // Clearing first means isLoggedIn below can only turn true through this login.
        SessionManager.clearSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        login.findViewById(loginButton).performClick();
        // The agreement dialog shows only after the login request answers, so its Yes button is
        // polled for rather than clicked at once.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.joinAgreementDialog_yesButton).performClick();
        assertTrue(Screens.waitFor(() -> SessionManager.isLoggedIn() && login.isFinishing()));
    }

    /** Signs in with LINE, buys the weather pack (on sale at 5 coins) unless this user owns it already, and returns its screen. */
    public static WidgetPackDetailActivity buyWeatherPack() {
        signIn(R.id.login_line_button);
        WidgetPackDetailActivity detail = WidgetPackDetailActivityTest.openPack(402);
        // Skipping when the pack is already owned keeps the helper usable for a user who bought it
        // in an earlier step.
        if (!detail.widgetPack.isPurchased()) {
            detail.widgetPreview.findViewById(R.id.btn_set_purchase).performClick();
            assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            ShadowDialog.getLatestDialog().findViewById(R.id.purchaseDialog_yesButton).performClick();
            assertTrue(Screens.waitFor(() -> detail.widgetPack.isPurchased()));
        }
        return detail;
    }

    @Test
    public void thePaidPackIsBoughtWithCoinsAndThenUsed() {
        signIn(R.id.login_facebook_button);
        // Ten coins is the balance the session reports right after sign-in, before anything is
        // bought.
        assertEquals(10, SessionManager.getUser().getTotalCoin());
        WidgetPackDetailActivity detail = WidgetPackDetailActivityTest.openPack(402);
        detail.widgetPreview.findViewById(R.id.btn_set_purchase).performClick();
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.purchaseDialog_yesButton).performClick();
        assertTrue(Screens.waitFor(() -> detail.widgetPack.isPurchased()));
        // The toast's view is searched for the purchase-done resource string, so the check follows
        // the app's own text in any locale.
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView())
                .contains(RuntimeEnvironment.getApplication().getString(R.string.android_purchase_toast_purchase_done)));
        // the pack is on sale: its sale price, 5 of its 10 coins, was charged
        assertTrue(Screens.waitFor(() -> SessionManager.getUser().getTotalCoin() == 5));

        // Pack 402 is a weather pack, so Use must lead to the weather preview and not the clock
        // one.
        Intent preview = WidgetPackDetailActivityTest.use(detail);
        assertEquals(WeatherWidgetPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }
}
