/*
 * Drives the in-app web page screen under Robolectric against the local content server. The open
 * helper builds the launch intent with the screen's own argument builder, runs the full activity
 * lifecycle and idles the main looper for a second before returning. One test checks that the
 * given title appears in the view tree and that the URL reaches the WebView. The other test hands
 * links straight to the installed WebViewClient and reads which intent the activity starts for
 * each.
 */
package com.peldatia.android.linedeco.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.common.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DecoWebViewActivityTest extends WithContentServer {

    private DecoWebViewActivity open(String title, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecoWebViewActivity.class);
        intent.putExtras(DecoWebViewActivity.buildArguments(title, url));
        DecoWebViewActivity activity = Robolectric.buildActivity(DecoWebViewActivity.class, intent).setup().get();
        // The main looper only runs posted work when idled, so a virtual second lets work queued
        // during setup run before the test reads the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void pageShowsItsTitleAndLoadsTheUrl() {
        String url = "http://127.0.0.1:" + server.port() + "/service/terms/pay.json";
        DecoWebViewActivity activity = open("Terms of paid service", url);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(Views.texts(activity.getWindow().getDecorView()).contains("Terms of paid service"));
    }

    @Test
    public void linksGoWhereTheyBelong() {
        DecoWebViewActivity activity = open("Help", "http://127.0.0.1:" + server.port() + "/service/terms/pay.json");
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // a mail link, in any case, goes to the mail app
        client.shouldOverrideUrlLoading(webView, "MailTo:help@example.com");
        // The client is called directly, so the intent it starts is taken from the shadow's queue
        // of started activities. getNextStartedActivity also removes it, which leaves the queue
        // clear for the next link's check.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // another site opens outside the app
        client.shouldOverrideUrlLoading(webView, "https://example.org/page");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());
    }
}
