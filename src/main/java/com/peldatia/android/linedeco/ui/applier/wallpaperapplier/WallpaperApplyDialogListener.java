/*
 * Completes a WallpaperApplyDialog button press once the wallpaper download finishes: both actions
 * record the download, broadcast it, reschedule retention pushes and stamp the last-download time
 * before calling the dialog's matching callback.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;
import com.peldatia.android.linedeco.util.ToastHelper;

class WallpaperApplyDialogListener implements DownloadCallback {

	final WallpaperApplyDialog owner;
	final ApplyAction action;
	final Activity activity;

	WallpaperApplyDialogListener(WallpaperApplyDialog owner, ApplyAction action, Activity activity) {
		this.owner = owner;
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// The two cases differ only in the final callback; the bookkeeping is repeated in each.
		switch (action) {
		case LINEDECO_CROP:
			// wallpaper and profileMode are read from the dialog at success time.
			WallpaperDownloadRecorder.recordDownload(owner.wallpaper, owner.profileMode);
			WallpaperDownloadReceiver.sendWallpaperDownload(owner.context, owner.wallpaper);
			RetentionPushScheduler.rescheduleAll(owner.context);
			PreferenceHelper.markLastDownloadWallpaperTime();
			owner.onLinedecoCropChosen();
			break;
		case SAVE_TO_LINE_PROFILE:
			WallpaperDownloadRecorder.recordDownload(owner.wallpaper, owner.profileMode);
			WallpaperDownloadReceiver.sendWallpaperDownload(owner.context, owner.wallpaper);
			RetentionPushScheduler.rescheduleAll(owner.context);
			PreferenceHelper.markLastDownloadWallpaperTime();
			owner.onProfileSaveChosen();
			break;
		}
	}

	@Override
	public void onFailure() {
		// Failure shows an error toast and calls no dialog callback; cancel does nothing.
		ToastHelper.showCustomToast(activity, owner.context.getString(R.string.android_error_try_again),
				58, 270);
	}

	@Override
	public void onCancel() {

	}
}
