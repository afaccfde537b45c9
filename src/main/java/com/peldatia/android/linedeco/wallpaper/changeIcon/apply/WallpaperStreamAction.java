/*
 * Sets the system wallpaper from the processed bitmap. It encodes the bitmap as JPEG into memory
 * and hands the bytes to WallpaperManager.setStream. Beforehand it logs the manager's desired
 * minimum size and the bitmap size, and it sends start and end markers to Tracker around the set
 * call.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.apply;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.wallpaper.changeIcon.Tracker;
import com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperIconApplier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 바이트 형식으로 조합해서 wallpaper set 하는 방법. ByteArrayStream으로 보내준다.
 */
public class WallpaperStreamAction implements ApplyAction {

    private static final String tag = WallpaperStreamAction.class.getSimpleName();

    @Override
    public void apply(final ApplyRequest request, final Bitmap bitmapToSet) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(LineDecoApplication.getAppContext());

        try {
            AppLog.debug(WallpaperIconApplier.TAG_WALLPAPER, "minimumsize: [" + wallpaperManager.getDesiredMinimumWidth() + "," + wallpaperManager.getDesiredMinimumHeight() + "]");
            AppLog.debug(WallpaperIconApplier.TAG_WALLPAPER, "bitmapSize: [" + bitmapToSet.getWidth() + "," + bitmapToSet.getHeight() + "]");
            Tracker.track(tag, "wallpapermanager.setBitmap Start");

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the top JPEG setting. JPEG keeps no alpha channel, so any
            // transparency in the bitmap is lost.
            bitmapToSet.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            // The stream reads from the in-memory byte array, so no file is involved.
            wallpaperManager.setStream(new ByteArrayInputStream(byteArray));
            Tracker.track(tag, "wallpapermanager.setBitmap End");

        } catch (IOException e) {
            // A failure to set the wallpaper is only printed. Later actions still run, and
            // LauncherHandler still calls its callback.
            e.printStackTrace();
        }
    }
}
