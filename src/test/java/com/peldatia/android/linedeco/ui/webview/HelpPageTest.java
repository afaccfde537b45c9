/*
 * Opens the More menu's help entry through MoreDetailActivity, passing the detail-type extra the
 * screen reads, and checks the WebView it hosts. The first test confirms that the loaded URL
 * equals the one ServiceUrls reports and points at the local test server. It also confirms that
 * the server really serves help content there, then sends a phone link to the WebViewClient. The
 * second test plays a page's video player asking the WebChromeClient for full screen.
 */
package com.peldatia.android.linedeco.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.api.ServiceUrls;
import com.peldatia.android.linedeco.ui.more.MenuType;
import com.peldatia.android.linedeco.ui.more.MoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpPageTest extends WithContentServer {

    @Test
    public void helpRowLoadsTheHelpPageInTheInAppWebView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivity.class);
        intent.putExtra("moreDetailType", MenuType.HELP);
        MoreDetailActivity activity = Robolectric.buildActivity(MoreDetailActivity.class, intent).setup().get();
        // Idling a virtual second lets the screen's posted setup run, so the WebView has received
        // its URL before the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        WebView webView = (WebView) activity.findViewById(R.id.webview);
        String help = shadowOf(webView).getLastLoadedUrl();
        assertEquals(ServiceUrls.getHelpUrl(), help);
        // the help host of the server mode is this machine, which answers with the help page
        assertTrue(help, help.startsWith("http://127.0.0.1:" + server.port() + "/help/"));
        // The page is fetched with a plain URL connection, outside the WebView, to prove the test
        // server answers that path with the real help text.
        try (InputStream page = new URL(help).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("Applying a theme"));
        }

        // a phone number in the help page goes to the dialer
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0312345678");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The message prints the intent itself, null included, if the check fails.
        assertTrue(String.valueOf(dial), dial != null && "tel:0312345678".equals(dial.getDataString()));
    }

    @Test
    public void aVideoInTheHelpPageGoesFullScreenOverTheWebView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreDetailActivity.class);
        intent.putExtra("moreDetailType", MenuType.HELP);
        MoreDetailActivity activity = Robolectric.buildActivity(MoreDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView webView = (WebView) activity.findViewById(R.id.webview);

        // the page's player asks for full screen with a plain view of its own
        FrameLayout video = new FrameLayout(activity);
        // The callback is an empty lambda because the test never leaves full screen.
        shadowOf(webView).getWebChromeClient().onShowCustomView(video, () -> { });
        // The custom view is expected inside a container that is itself a child of the WebView, so
        // its grandparent, not its parent, is the WebView.
        assertSame(webView, video.getParent().getParent());
    }
}
