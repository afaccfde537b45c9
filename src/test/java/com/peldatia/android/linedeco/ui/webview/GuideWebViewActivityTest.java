/*
 * Checks the guide screen, which fetches a guide by its code from the content server and shows it
 * as HTML data rather than as a loaded URL. openGuide has to poll because the answer arrives
 * asynchronously. It idles the main looper and sleeps until HTML has been loaded into the WebView
 * or the activity has finished, and gives up after 500 rounds of 20 ms, about ten seconds. The
 * tests then tell a shown guide from a closed screen and check mail links inside a guide.
 */
package com.peldatia.android.linedeco.ui.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ServerMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GuideWebViewActivityTest extends WithContentServer {

    /** Opens the guide as the app's scheme launcher does and waits for the server's answer. */
    private GuideWebViewActivity openGuide(String guideNo) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideWebViewActivity.class);
        intent.putExtras(GuideWebViewActivity.buildArguments(guideNo));
        GuideWebViewActivity activity = Robolectric.buildActivity(GuideWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // Both exits are needed: a guide the server lacks finishes the activity without loading
        // anything, so waiting on load data alone would run all 500 rounds.
        for (int i = 0; i < 500 && !activity.isFinishing() && shadowOf(webView).getLastLoadData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theGuidesTheAppNamesAreShownAsHtml() throws Exception {
        // the main guide and the two widget guides, by the codes the app keeps for the server mode
        for (Map<ServerMode, String> guide : List.of(LineDecoApplication.guideCodes, LineDecoApplication.serviceIdAltByEnv,
                LineDecoApplication.serviceIdAltTwoByEnv)) {
            // Each map is keyed by server mode, so the code looked up is the one the app would use
            // in the mode the tests run in.
            GuideWebViewActivity activity = openGuide(guide.get(ServerMode.getCurrent()));
            ShadowWebView.LoadData data = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadData();
            assertFalse(activity.isFinishing());
            assertFalse(data.data.isEmpty());
        }
    }

    @Test
    public void guideThatTheServerLacksClosesTheScreen() throws Exception {
        // No guide has this code, so the loop in openGuide ends on isFinishing rather than on load
        // data.
        assertTrue(openGuide("9999").isFinishing());
    }

    @Test
    public void aMailLinkInTheGuideWritesToItsAddress() throws Exception {
        GuideWebViewActivity activity = openGuide(LineDecoApplication.guideCodes.get(ServerMode.getCurrent()));
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:deco+help@example.com?subject=Hello");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The plus sign must survive, and the query part must be dropped. Only the address before
        // the question mark belongs in the extra, as a one-element array.
        assertArrayEquals(new String[] {"deco+help@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
