package com.peldatia.android.linedeco.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.peldatia.android.linedeco.WithContentServer;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.util.DecoFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Downloading a wallpaper's original file: a progress dialog while it loads, then the file on disk. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDownloaderTest extends WithContentServer {

    @Test
    public void originalFileIsDownloadedUnderAProgressDialog() throws Exception {
        // the device's part: storage is mounted when the app makes its folders
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DecoFileUtil.createDecoDirectories();
        Answer<BaseWallpaper> detail = new Answer<>();
        ApiManager.fetchWallpaper(false, 304, 0, detail);
        BaseWallpaper wallpaper = detail.get();
        new File(wallpaper.getOriginFullpath()).delete();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Downloaded callback = new Downloaded();
        WallpaperDownloader.downloadWallpaper(activity, wallpaper, callback, false);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        for (int i = 0; i < 500 && callback.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("success", callback.result);
        assertFalse(progress.isShowing());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(wallpaper.getOriginFullpath(), bounds);
        assertTrue(bounds.outWidth > 0);
    }

    private static final class Downloaded implements DownloadCallback {
        String result;

        @Override
        public void onSuccess() {
            result = "success";
        }

        @Override
        public void onFailure() {
            result = "failure";
        }

        @Override
        public void onCancel() {
            result = "cancel";
        }
    }
}
