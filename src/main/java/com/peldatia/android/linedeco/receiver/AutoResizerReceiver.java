/*
 * Re-applies the stored wallpaper dimensions through WallpaperManager.suggestDesiredDimensions
 * whenever a broadcast arrives, except when the home launcher is Samsung's. A timestamp in
 * PreferenceHelper is marked after each apply, and any broadcast within one second of it is
 * skipped to stop back-and-forth repeats.
 */
package com.peldatia.android.linedeco.receiver;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.DeviceUtils;
import com.peldatia.android.linedeco.util.LauncherType;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class AutoResizerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Context appContext = context;

        LauncherType launcherType = DeviceUtils.getHomeLauncher(context);
        if (launcherType != null && launcherType.equals(LauncherType.SAMSUNG)) {
            AppLog.debug("AutoResizerReceiver", "## [Samsung Launcher] :" + Build.MANUFACTURER);
            return;
        }

        // Skip when the size was applied less than a second ago
        long now = System.currentTimeMillis();
        long lastExecutedAt = PreferenceHelper.getWallpaperApplyTime();
        // The test is less than or equal. After an apply at 4200, a broadcast at 5000 is skipped
        // (800 ≤ 1000), while one at 5300 proceeds.
        if (now - lastExecutedAt <= 1000L) {
            AppLog.debug("AutoResizerReceiver", "## [DETECT PINGPONG]");
            return;
        }

        WallpaperManager manager = WallpaperManager.getInstance(appContext);

        int width = PreferenceHelper.getWallpaperWidth();
        int height = PreferenceHelper.getWallpaperHeight();

        AppLog.debug("AutoResizerReceiver", "## [AUTO_RESIZING] width:" + width + "/height:" + height);

        // A zero in either dimension skips the apply and leaves the timestamp untouched.
        if (width != 0 && height != 0) {
            try {
                manager.suggestDesiredDimensions(width, height);
            } catch (Exception e) {
                AppLog.debug("AutoResizerReceiver", "Exception:" + e.getMessage());
            }
            // Marked even when suggestDesiredDimensions threw, because the exception is only
            // logged.
            PreferenceHelper.markWallpaperApplyTime();
        }

    }

}
