/*
 * Completes a gallery save started by ApplyThemeWallpapersFragment.saveWallpaperToGallery. On
 * success the download is always recorded. The broadcast, push rescheduling, timestamp, list
 * refresh and toast follow only while the host activity is still present and not finishing.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.WallpaperDownloadRecorder;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;
import com.peldatia.android.linedeco.util.ToastHelper;

class WallpaperSaveCallback implements DownloadCallback {

    final ApplyThemeWallpapersFragment owner;
    final BaseWallpaper wallpaper;

    WallpaperSaveCallback(ApplyThemeWallpapersFragment owner, BaseWallpaper wallpaper) {
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onSuccess() {
        // Recording comes before the activity check, so the download is kept even if the screen
        // closed in the meantime.
        WallpaperDownloadRecorder.recordDownload(wallpaper, true);
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            WallpaperDownloadReceiver.sendWallpaperDownload(owner.getActivity(), wallpaper);
            RetentionPushScheduler.rescheduleAll(owner.getActivity());
            PreferenceHelper.markLastDownloadWallpaperTime();
            // Redraws the wallpaper rows after the save.
            owner.adapter.notifyDataSetChanged();
            ToastHelper.showCustomToast(owner.getActivity(), owner.getString(R.string.android_wallpaper_saved_in_gallery), 58, 188);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onCancel() {

    }
}
