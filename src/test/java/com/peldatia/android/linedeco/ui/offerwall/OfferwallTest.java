/*
 * Checks the offerwall against the test content server: sign-in first, then the campaign list, and
 * then points for installing a campaign's app. The list is wrapped in a HeaderViewListAdapter, so
 * each check unwraps it to reach the OfferwallAdapter. The install test taps the download button,
 * which opens the store and records a ticket on the server. It then fakes the package install and
 * broadcast, and taps again to claim the points. serverCoins reads the balance through the app's
 * own API call, so the before and after values come from the server.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import static com.peldatia.android.linedeco.ui.deco.Screens.texts;
import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseCoinBalance;
import com.peldatia.android.linedeco.ui.main.LoginActivity;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 4: the offerwall's campaigns after sign-in, and points for installing a campaign's app. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallTest extends WithContentServer {

    /**
     * Used as the context for intents and as the package manager that the fake install goes into.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The list counts as ready only when it has an adapter and that adapter wraps an inner
     * adapter.
     */
    private OfferwallActivity openOfferwall() {
        OfferwallActivity offerwall = Robolectric.buildActivity(OfferwallActivity.class, new Intent(app, OfferwallActivity.class)).setup().get();
        ListView list = offerwall.findViewById(R.id.offerwall_listview);
        // The cast works only because the list has header or footer views, which make ListView
        // wrap its adapter in a HeaderViewListAdapter.
        assertTrue(waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null));
        return offerwall;
    }

    /** The user's coins as the point screens fetch them. */
    private static long serverCoins() {
        // A one-slot array lets the callback write the result. The value -1 means "not yet", since
        // a fetched balance is compared as zero or more.
        long[] coins = { -1 };
        ApiManager.fetchCoinBalance(new ResultCallback<BasePurchaseCoinBalance>() {
            public void onResult(BasePurchaseCoinBalance result) {
                coins[0] = result.getTotalCoin();
            }

            // An error leaves the slot at -1, so the wait below fails instead of returning a bogus
            // balance.
            public void onError(ErrorType errorType) {
            }
        });
        assertTrue(waitFor(() -> coins[0] >= 0));
        return coins[0];
    }

    @Test
    public void theOfferwallAsksForSignInFirstThenListsTheCampaigns() {
        // Built before anyone signs in, so the offerwall starts the login screen instead of
        // listing campaigns.
        OfferwallActivity offerwall = Robolectric.buildActivity(OfferwallActivity.class, new Intent(app, OfferwallActivity.class)).setup().get();
        IntentForResult login = shadowOf(offerwall).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login result comes back on request code 111.
        assertEquals(111, login.requestCode);

        LineShareTest.signInWithLine();
        // Signing in before the result is delivered lets the offerwall find a user when it reacts
        // to RESULT_OK.
        shadowOf(offerwall).receiveResult(login.intent, Activity.RESULT_OK, null);
        ListView list = offerwall.findViewById(R.id.offerwall_listview);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != null));
        OfferwallAdapter campaigns = (OfferwallAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The server's catalogue gives two campaigns, and the first is the Notes app campaign.
        assertEquals(2, campaigns.getCount());
        assertEquals("Try the Notes app", ((TextView) campaigns.getView(0, null, list).findViewById(R.id.offerwall_item_name)).getText().toString());
        // The first text in the window is the screen title.
        assertEquals("Free points", texts(offerwall.getWindow().getDecorView()).get(0));
    }

    @Test
    public void installingTheCampaignsAppWithinADayEarnsItsPoints() {
        LineShareTest.signInWithLine();
        // Signed in first, so openOfferwall's wait is met by the campaign list and not blocked by
        // a login start.
        OfferwallActivity offerwall = openOfferwall();
        ListView list = offerwall.findViewById(R.id.offerwall_listview);
        OfferwallAdapter campaigns = (OfferwallAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A click on the first campaign's row view opens its detail screen for a result.
        campaigns.getView(0, null, list).performClick();
        IntentForResult toDetail = shadowOf(offerwall).getNextStartedActivityForResult();
        // The detail screen is started with request code 1001.
        assertEquals(1001, toDetail.requestCode);
        OfferwallDetailActivity detail = Robolectric.buildActivity(OfferwallDetailActivity.class, toDetail.intent).setup().get();
        assertEquals("Try the Notes app", ((TextView) detail.findViewById(R.id.offerwall_detail_campaign_name)).getText().toString());
        TextView button = detail.findViewById(R.id.offerwall_detail_download);
        assertEquals("Install and get points", button.getText().toString());

        // server.count reads how often the server saw "ticket:91", so the click below must raise
        // it by exactly one.
        int ticketsBefore = server.count("ticket:91");
        button.performClick();
        // The button opens the store page for the campaign's package.
        assertEquals("market://details?id=com.example.notes", shadowOf(detail).getNextStartedActivity().getDataString());
        // The ticket is sent in the background, so the test polls the server count.
        assertTrue(waitFor(() -> server.count("ticket:91") == ticketsBefore + 1));

        // the user installs the app from the store
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = "com.example.notes";
        // The package is added to the shadow package manager first, so that a lookup after the
        // broadcast finds it installed.
        shadowOf(app.getPackageManager()).installPackage(notes);
        // The broadcast tells listening screens that com.example.notes was added; the button text
        // then changes.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        assertTrue(waitFor(() -> "Open the app".contentEquals(button.getText())));

        // Read after the install but before the claim, so the difference shows only the campaign's
        // reward.
        long coinsBefore = serverCoins();
        button.performClick();
        // The points dialog appears after a server round trip, hence the wait on the latest
        // dialog.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog points = ShadowDialog.getLatestDialog();
        points.findViewById(R.id.dialog_free_point_ok).performClick();
        // Confirming the dialog closes the detail screen.
        assertTrue(waitFor(detail::isFinishing));
        // The detail screen reports its outcome with the custom result code 2000.
        assertEquals(2000, shadowOf(detail).getResultCode());
        // The campaign is worth 10 coins, so the server balance rises by exactly 10.
        assertEquals(coinsBefore + 10, serverCoins());
    }
}
