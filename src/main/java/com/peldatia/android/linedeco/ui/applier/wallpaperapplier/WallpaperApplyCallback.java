/*
 * Handles the first wallpaper download started by WallpaperSetHelper.applyWallpaper. On success it
 * sets the downloaded image as the system wallpaper, then starts a second download whose
 * NestedApplyCallback reports to the listener. Cancel or failure of the first download calls
 * onComplete directly. The listener may be null and is checked before each call.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.api.WallpaperDownloader;
import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.util.DeviceUtils;
import com.peldatia.android.linedeco.util.LauncherType;

final class WallpaperApplyCallback implements DownloadCallback {
    final BaseWallpaper wallpaper;
    final Activity activity;
    final WallpaperApplyListener listener;

    WallpaperApplyCallback(BaseWallpaper wallpaper, Activity activity, final WallpaperApplyListener listener) {
        this.wallpaper = wallpaper;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        String originFullpath = wallpaper.getOriginFullpath();

        LauncherType launcherType = DeviceUtils.getHomeLauncher(activity);

        if (launcherType != null && launcherType.equals(LauncherType.SAMSUNG)) {
            //samsung launcher, do NOT suggest wallpaper dimensions
        } else {
            WallpaperSetHelper.suggestWallpaperDimensions(activity);
        }
        WallpaperSetHelper.setWallpaperImage(activity, originFullpath);

        // Nothing reaches the listener from this method. The outcome of this second download,
        // started without the extra flag that applyWallpaper passes, is what reaches it.
        WallpaperDownloader.downloadWallpaper(activity, wallpaper, new NestedApplyCallback(this));
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onFailure() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
