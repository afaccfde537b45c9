/*
 * Checks that the clock preview, started with the intent that Use produced for pack 401, finishes
 * at once when the downloaded file is not a zip. It also checks that the preview resets the stored
 * clock widget seq. The seq is set to a non-zero value first, so reading 0 afterwards proves the
 * preview cleared it.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.WidgetType;
import com.peldatia.android.linedeco.ui.widget.WidgetPackDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BrokenWidgetFileTest extends WithContentServer {

    @Test
    public void aDownloadThatIsNoWidgetFileClosesThePreviewAndForgetsTheWidget() throws IOException {
        Intent start = WidgetPackDetailActivityTest.use(WidgetPackDetailActivityTest.openPack(401));
        PreferenceHelper.setWidgetSeq(WidgetType.CLOCK, 4011);
        // Overwriting the file after the download but before the preview opens is what makes the
        // preview read broken bytes.
        try (FileOutputStream broken = new FileOutputStream(new File(start.getStringExtra("path")))) {
            broken.write("not a zip".getBytes());
        }

        ClockWidgetPreviewActivity preview = Robolectric.buildActivity(ClockWidgetPreviewActivity.class, start).setup().get();
        assertTrue(preview.isFinishing());
        assertEquals(0, PreferenceHelper.getWidgetSeq(WidgetType.CLOCK));
    }
}
