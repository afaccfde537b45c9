/*
 * Signs a user in through LineShareTest, starts the ads offerwall from a plain activity through
 * AdsManager, and checks that the started intent targets Offerwall. It then builds that Offerwall
 * and calls its "LAS" JavaScript interface directly, as the page would. The app's answers are read
 * from the last URL the WebView loaded, which carries a javascript: call back into the page. The
 * install-status query and a local-storage write and read are checked this way.
 */
package com.linecorp.ads.sdk.android;

import static com.peldatia.android.linedeco.ui.deco.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.AdsManager;
import com.peldatia.android.linedeco.ui.share.line.LineShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the LINE Ads offerwall opens from the More tab's entry and its page's "LAS" object answers. */
@RunWith(RobolectricTestRunner.class)
public class AdsOfferwallTest extends WithContentServer {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAdsOfferwallOpensForTheSignedInUserAndItsPageAsksTheApp() {
        LineShareTest.signInWithLine();
        Activity more = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager.startAds(more);
        // waitFor retries until the shadow has recorded an activity start, since startAds need not
        // start it at once.
        assertTrue(waitFor(() -> shadowOf(more).peekNextStartedActivity() != null));
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(Offerwall.class.getName(), opened.getComponent().getClassName());

        // The Offerwall is built with the recorded intent, so it sees the same extras it would get
        // on a device.
        Offerwall offerwall = Robolectric.buildActivity(Offerwall.class, opened).setup().get();
        JsBridge las = (JsBridge) shadowOf(offerwall.webView).getJavascriptInterface("LAS");
        // The first argument is a JSON array holding the app's own package, which is installed,
        // and one that is not; the other two are the names of the page's success and failure
        // callbacks.
        las.getInstallStatus("[\"" + app.getPackageName() + "\",\"com.example.absent\"]", "page.installed", "page.failed");
        // The answer is expected to be posted to the main looper, so idle runs it before the
        // loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String status = shadowOf(offerwall.webView).getLastLoadedUrl();
        // The success callback must be named in quotes, and each package must map to the string
        // "true" or "false".
        assertTrue(status, status.contains("'page.installed'") && status.contains("\"" + app.getPackageName() + "\":\"true\"")
                && status.contains("\"com.example.absent\":\"false\""));

        las.setLocalStorage("lastCampaign", "91");
        las.getLocalStorage("lastCampaign", "page.stored");
        shadowOf(Looper.getMainLooper()).idle();
        String calls = shadowOf(offerwall.webView).getLastLoadedUrl();
        // The stored value "91" must come back as the second argument of the page.stored callback.
        assertTrue(calls, calls.startsWith("javascript:") && calls.contains("('page.stored','91')"));
    }
}
