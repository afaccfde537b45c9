/*
 * Drives WallpaperDownloader against wallpaper files served by the content server. Each test
 * fetches a wallpaper's detail with fetchWallpaper, deletes any local copies, then starts a
 * download or an apply from a plain Activity and records in a Downloaded which DownloadCallback
 * method fired. The outcomes checked are a file written under a progress dialog, a cancel from
 * that dialog, a missing file on the host, and a copy that cannot read the origin file.
 */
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

import com.Mobile.wallpaper.R;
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

/** Downloading a wallpaper's original file: a progress dialog while it loads, then the file on disk, or word of a cancel or a failure. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDownloaderTest extends WithContentServer {

    @Test
    public void originalFileIsDownloadedUnderAProgressDialog() throws Exception {
        BaseWallpaper wallpaper = notDownloaded(304);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Downloaded callback = new Downloaded();
        WallpaperDownloader.downloadWallpaper(activity, wallpaper, callback, false);
        // The dialog must already be showing right after the call returns, before the looper is
        // pumped.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        callback.await();
        assertEquals("success", callback.result);
        // Success also dismisses the dialog.
        assertFalse(progress.isShowing());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decoding bounds only reads the image header; a positive width shows a real image landed
        // at the origin path.
        BitmapFactory.decodeFile(wallpaper.getOriginFullpath(), bounds);
        assertTrue(bounds.outWidth > 0);
    }

    @Test
    public void aWallpaperFetchedForUseHearsOfACancelledOrAFailedDownload() throws Exception {
        BaseWallpaper wallpaper = notDownloaded(305);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Downloaded cancelled = new Downloaded();
        WallpaperDownloader.downloadWallpaper(activity, wallpaper, cancelled);
        // Clicking the dialog's cancel view reports onCancel at once, so the result is checked
        // without waiting.
        ShadowDialog.getLatestDialog().findViewById(R.id.progressBarDialog_cancel_TextView).performClick();
        assertEquals("cancel", cancelled.result);

        // a file host that has no such file
        wallpaper.setDownloadUrl(wallpaper.getDownloadUrl().replace(".png", "-gone.png"));
        // The same wallpaper object is reused after the cancel; only its URL now points at a
        // missing file.
        Downloaded failed = new Downloaded();
        WallpaperDownloader.downloadWallpaper(activity, wallpaper, failed);
        failed.await();
        assertEquals("failure", failed.result);
    }

    @Test
    public void aWallpaperWhoseCopyToTheGalleryFailsHearsOfTheFailure() throws Exception {
        BaseWallpaper wallpaper = notDownloaded(306);
        // a folder stands where the origin file should be, so the copy can't read it
        new File(wallpaper.getOriginFullpath()).mkdirs();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Downloaded applied = new Downloaded();
        WallpaperDownloader.applyWallpaper(false, activity, wallpaper, applied);
        // No await here: the failure must be reported before applyWallpaper returns.
        assertEquals("failure", applied.result);
    }

    /** The wallpaper's detail, with no file of it on the device yet. */
    private static BaseWallpaper notDownloaded(int seq) throws InterruptedException {
        // the device's part: storage is mounted when the app makes its folders
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DecoFileUtil.createDecoDirectories();
        Answer<BaseWallpaper> detail = new Answer<>();
        ApiManager.fetchWallpaper(false, seq, 0, detail);
        BaseWallpaper wallpaper = detail.get();
        // Deleting both copies forces a real download; delete just returns false when a file is
        // absent.
        new File(wallpaper.getOriginFullpath()).delete();
        new File(wallpaper.getGalleryFullpath()).delete();
        return wallpaper;
    }

    private static final class Downloaded implements DownloadCallback {
        String result;

        void await() throws InterruptedException {
            // Pumps the main looper for up to 500 rounds of 20 ms, about ten seconds of sleep; on
            // timeout result stays null and the assertEquals that follows fails.
            for (int i = 0; i < 500 && result == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }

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
