/*
 * Records that a wallpaper was downloaded. onWallpaperSelected is the entry point, and it runs
 * these steps in order: it stores the wallpaper in the session, submits the download and its tags
 * through ApiManager, broadcasts the download, reschedules retention pushes and stamps the last
 * download time.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.TagAction;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;

public class WallpaperDownloadRecorder {

    public static void recordDownload(final BaseWallpaper wallpaper, final boolean logGAEvent) {
        ApiManager.submitWithFlag(wallpaper, logGAEvent);

        // Tags go in a separate submission under TagAction.DOWNLOAD, after the wallpaper itself.
        ApiManager.submitAsyncList(TagAction.DOWNLOAD, wallpaper.getTags());
    }
    
    public static void onWallpaperSelected(BaseWallpaper selectedWallpaper){
        // A null selection does nothing: nothing is saved, submitted, broadcast or rescheduled.
        if (selectedWallpaper != null) {
            LineDecoApplication.sessionManager.saveOrUpdate(selectedWallpaper);
            boolean isDownloadCountingStat = true;
            WallpaperDownloadRecorder.recordDownload(selectedWallpaper, isDownloadCountingStat);
            WallpaperDownloadReceiver.sendWallpaperDownload(
                    LineDecoApplication.getAppContext(), selectedWallpaper);
            RetentionPushScheduler.rescheduleAll(LineDecoApplication.getAppContext());
            PreferenceHelper.markLastDownloadWallpaperTime();
        }
    }
}
