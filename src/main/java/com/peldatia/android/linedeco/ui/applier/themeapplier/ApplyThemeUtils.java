/*
 * Records a theme and its wallpaper as downloaded, submits both to the server API and announces
 * each through its download broadcast.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.broadcast.ThemeDownloadReceiver;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;

public class ApplyThemeUtils {
    public static void applyThemeAndWallpaper(BaseTheme baseTheme, BaseWallpaper baseWallpaper) {
        // A missing theme or wallpaper makes the whole call a silent no-op, so neither item is
        // ever recorded or submitted on its own.
        if (baseTheme == null || baseWallpaper == null) {
            return;
        }
        // Both are recorded as downloads before either is submitted. The wallpaper's submit,
        // broadcast, push reschedule and timestamp all run before the theme is submitted and
        // broadcast.
        LineDecoApplication.sessionManager.saveOrUpdate(baseTheme);
        LineDecoApplication.sessionManager.saveOrUpdate(baseWallpaper);
        ApiManager.submitWithFlag(baseWallpaper, true);
        WallpaperDownloadReceiver.sendWallpaperDownload(LineDecoApplication.getAppContext(), baseWallpaper);
        // Retention push scheduling is redone after the wallpaper broadcast, and the last-download
        // time is marked for the wallpaper only, not for the theme.
        RetentionPushScheduler.rescheduleAll(LineDecoApplication.getAppContext());
        PreferenceHelper.markLastDownloadWallpaperTime();
        ApiManager.submitWithFlag(baseTheme, true);
        ThemeDownloadReceiver.sendThemeDownload(LineDecoApplication.getAppContext(), baseTheme);
    }
}
