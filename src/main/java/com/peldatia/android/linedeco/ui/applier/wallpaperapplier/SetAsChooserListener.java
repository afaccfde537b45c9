/*
 * Completes a SetAsChooser pick once its wallpaper download finishes: on success it records the
 * download, broadcasts it, reschedules retention pushes and stamps the last-download time, then
 * calls the chooser callback matching the action. Failure shows an error toast and cancel does
 * nothing.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;
import android.content.pm.ResolveInfo;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;
import com.peldatia.android.linedeco.util.ToastHelper;

class SetAsChooserListener implements DownloadCallback {

	final SetAsChooser owner;
	final SetAsAction action;
	final Object data;
	final Activity activity;

	SetAsChooserListener(SetAsChooser owner, SetAsAction action, Object data, Activity activity) {
		this.owner = owner;
		this.action = action;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// In every case the bookkeeping runs before the owner callback, so the callback sees the
		// download already recorded.
		switch (action) {
		case SAVE_TO_LINE_PROFILE:
			WallpaperDownloadRecorder.recordDownload(owner.wallpaper, owner.profileMode);
			WallpaperDownloadReceiver.sendWallpaperDownload(owner.context, owner.wallpaper);
			RetentionPushScheduler.rescheduleAll(owner.context);
			PreferenceHelper.markLastDownloadWallpaperTime();
			owner.onProfileSaveChosen();
			break;
		case INTENT_CROP:
			// INTENT_CROP needs the chosen ResolveInfo passed as data; anything else shows the
			// error toast and records nothing.
			if (data != null && data instanceof ResolveInfo) {
				WallpaperDownloadRecorder.recordDownload(owner.wallpaper, owner.profileMode);
				WallpaperDownloadReceiver.sendWallpaperDownload(owner.context, owner.wallpaper);
				RetentionPushScheduler.rescheduleAll(owner.context);
				PreferenceHelper.markLastDownloadWallpaperTime();
				owner.onIntentChosen((ResolveInfo) data);
			} else {
				ToastHelper.showCustomToast(activity, owner.context.getString(R.string.android_error_try_again),
						58, 270);
			}
			break;
		case CUSTOM_CROP:
			WallpaperDownloadRecorder.recordDownload(owner.wallpaper, owner.profileMode);
			WallpaperDownloadReceiver.sendWallpaperDownload(owner.context, owner.wallpaper);
			RetentionPushScheduler.rescheduleAll(owner.context);
			PreferenceHelper.markLastDownloadWallpaperTime();
			owner.onCustomCropChosen();
			break;
		}
	}

	/**
	 * Same toast as the bad-data branch of INTENT_CROP; no owner callback runs, so the chooser
	 * gets no result.
	 */
	@Override
	public void onFailure() {
		ToastHelper.showCustomToast(activity, owner.context.getString(R.string.android_error_try_again),
				58, 270);
	}

	@Override
	public void onCancel() {

	}
}
