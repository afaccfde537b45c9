package com.peldatia.android.linedeco.ui.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GuideWebViewActivityTest extends WithContentServer {

    /** Opens the guide as the app's scheme launcher does and waits for the server's answer. */
    private GuideWebViewActivity openGuide(String guideNo) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideWebViewActivity.class);
        intent.putExtras(GuideWebViewActivity.buildArguments(guideNo));
        GuideWebViewActivity activity = Robolectric.buildActivity(GuideWebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        for (int i = 0; i < 500 && !activity.isFinishing() && shadowOf(webView).getLastLoadData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void guideIsShownAsHtml() throws Exception {
        GuideWebViewActivity activity = openGuide("554");
        ShadowWebView.LoadData data = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadData();
        assertFalse(activity.isFinishing());
        assertTrue(data.data, data.data.contains("Welcome to the app."));
    }

    @Test
    public void guideThatTheServerLacksClosesTheScreen() throws Exception {
        assertTrue(openGuide("9999").isFinishing());
    }
}
