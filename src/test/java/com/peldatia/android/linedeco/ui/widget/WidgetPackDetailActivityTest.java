/*
 * Opens a widget pack's detail screen and taps its Use button, both as static helpers that the
 * purchase, clock and weather tests reuse. openPack launches with the screen's own argument
 * builder and waits until the pack has arrived. use clicks the button inside the preview, waits
 * for the activity started for a result and hands back that intent. The test follows pack 401 from
 * its shown name to its downloaded file.
 */
package com.peldatia.android.linedeco.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.widget.clock.ClockWidgetPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WidgetPackDetailActivityTest extends WithContentServer {

    /** Opens the detail screen of a widget pack as the app's own intent does and waits for the pack. */
    public static WidgetPackDetailActivity openPack(int packSeq) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WidgetPackDetailActivity.class)
                .putExtras(WidgetPackDetailActivity.createArguments(packSeq, false));
        WidgetPackDetailActivity activity = Robolectric.buildActivity(WidgetPackDetailActivity.class, start).setup().get();
        // widgetPack stays null until the server's answer is in, so it serves as the readiness
        // signal for every later step.
        assertTrue(Screens.waitFor(() -> activity.widgetPack != null));
        return activity;
    }

    /** Taps Use and returns the preview intent the screen starts for its result (request 105). */
    public static Intent use(WidgetPackDetailActivity activity) {
        activity.widgetPreview.findViewById(R.id.btn_set_download).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The intent appears only after the download, so it is polled for. Peeking leaves it
        // queued so that the next line can take it.
        assertTrue(Screens.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult preview = shadow.getNextStartedActivityForResult();
        assertEquals(105, preview.requestCode);
        return preview.intent;
    }

    @Test
    public void showsThePackAndUseOpensThePreviewOfTheDownloadedWidget() {
        WidgetPackDetailActivity activity = openPack(401);
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Pink Clock"));
        Intent preview = use(activity);
        assertEquals(ClockWidgetPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The path extra names the downloaded pack file, and a non-zero length shows the bytes
        // were written.
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);
        assertTrue(preview.getStringExtra("baseWidgetPack").contains("Pink Clock"));
    }
}
