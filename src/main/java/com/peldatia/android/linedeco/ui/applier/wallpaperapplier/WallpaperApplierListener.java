/*
 * Finishes WallpaperApplier.applyWallpaperDirect: after a successful download it records,
 * broadcasts, reschedules retention pushes, stamps the download time and then calls
 * onWallpaperApplied; failure shows an error toast and cancel does nothing.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.app.Activity;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.DownloadCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.broadcast.WallpaperDownloadReceiver;
import com.peldatia.android.linedeco.ui.push.RetentionPushScheduler;
import com.peldatia.android.linedeco.util.ToastHelper;

class WallpaperApplierListener implements DownloadCallback {

	final WallpaperApplier owner;
	final BaseWallpaper wallpaper;
	final Activity activity;

	WallpaperApplierListener(WallpaperApplier owner, BaseWallpaper wallpaper, Activity activity) {
		this.owner = owner;
		this.wallpaper = wallpaper;
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// The wallpaper comes from this listener's field, but profileMode is read from the owner
		// at success time.
		WallpaperDownloadRecorder.recordDownload(wallpaper, owner.profileMode);
		WallpaperDownloadReceiver.sendWallpaperDownload(owner.context, wallpaper);
		RetentionPushScheduler.rescheduleAll(owner.context);
		PreferenceHelper.markLastDownloadWallpaperTime();
		owner.onWallpaperApplied();
	}

	@Override
	public void onFailure() {
		// No owner callback runs on failure, so onWallpaperApplied is reached only after success.
		ToastHelper.showCustomToast(activity, owner.context.getString(R.string.android_error_try_again),
				58, 270);
	}

	@Override
	public void onCancel() {

	}
}
