/*
 * Hands the temporary profile image path to the SDK call and reports the outcome to a
 * LineProfileListener through LineProfileSendCallback; applyWallpaperToProfile also records the
 * selected wallpaper, after the send is issued.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.os.Handler;

import com.peldatia.android.linedeco.UserProfilePaths;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class LineProfileApplier {
    /**
     * Created when the class loads, so it binds to that thread's Looper; LineProfileSendCallback
     * posts the delayed ProfileImageChangeTask here.
     */
    static Handler handler = new Handler();
    
    public static void sendLineProfile(final LineProfileListener listener) {
        final String profilePath = UserProfilePaths.profileTempPath;
        AppLog.debug("LineProfileApplier", "sendLineProfile:" + profilePath);
        jp.elvivan.android.sdk.c_2.a().b().b(profilePath, new LineProfileSendCallback(listener));
    }
    
    public static void applyWallpaperToProfile(BaseWallpaper wallpaper, LineProfileListener listener) {
        LineProfileApplier.sendLineProfile(listener);
        WallpaperDownloadRecorder.onWallpaperSelected(wallpaper);
    }
}
