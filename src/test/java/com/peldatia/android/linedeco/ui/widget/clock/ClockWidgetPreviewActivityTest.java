/*
 * Runs the whole clock flow. It places a clock widget on the shadow widget manager, prepares
 * writable external storage, gets pack 401 through the detail screen, then customizes and applies
 * it in the preview. After Apply it checks the result code the preview sets and the widget seq
 * stored in preferences. It also checks the custom color written to data.json in the current
 * widget folder, the bitmap on the placed widget and the system wallpaper bitmap.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.ui.deco.Screens;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivityTest;
import com.peldatia.android.linedeco.util.DecoFileUtil;
import com.peldatia.android.linedeco.widget.ClockWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetPreviewActivityTest extends WithContentServer {

    @Test
    public void applyingSavesTheCustomizedClockAndRedrawsThePlacedWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The widget id is kept so that its rendered views can be read after Apply.
        int widgetId = widgets.createWidget(ClockWidgetProvider.class, R.layout.widget_clock_2x2);
        // Permission, a mounted state and the deco folders are all set up first, because the
        // preview saves into external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DecoFileUtil.createDecoDirectories();

        Intent start = WidgetPackDetailActivityTest.use(WidgetPackDetailActivityTest.openPack(401));
        ClockWidgetPreviewActivity preview = Robolectric.buildActivity(ClockWidgetPreviewActivity.class, start).setup().get();
        assertTrue(preview.previewImage.getDrawable() instanceof BitmapDrawable);

        preview.findViewById(R.id.btn_custom_color).performClick();
        ((android.view.ViewGroup) preview.findViewById(R.id.color_chip)).getChildAt(6).performClick();
        preview.getApplyButton().performClick();
        assertTrue(Screens.waitFor(preview::isFinishing));

        // The weather preview test expects this same result code after its Apply.
        assertEquals(13, shadowOf(preview).getResultCode());
        assertEquals(4011, PreferenceHelper.getWidgetSeq(WidgetType.CLOCK));
        String saved = new String(readAll(new File(DecoFileUtil.getWidgetCurrentDirectory(WidgetType.CLOCK), "data.json")));
        assertTrue(saved, saved.contains("\"customColor\":\"#f50057\""));
        ImageView clock = widgets.getViewFor(widgetId).findViewById(R.id.clock);
        assertTrue(clock.getDrawable() instanceof BitmapDrawable);
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
    }

    /**
     * Wraps the checked IOException in an AssertionError, so a missing file fails the test from
     * inside an expression.
     */
    private static byte[] readAll(File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
