/*
 * Connects WallpaperApplyDialog buttons to WallpaperApplier: the first calls onSetWallpaper, the
 * second onProfileSaved, each followed by a FlurryTracker event.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.content.Context;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class WallpaperSetDialog extends WallpaperApplyDialog {

	final WallpaperApplier owner;
	/**
	 * Hides WallpaperApplyDialog.wallpaper, which WallpaperApplyDialogListener reads;
	 * WallpaperApplier passes the same object as both arguments.
	 */
	final BaseWallpaper wallpaper;

	WallpaperSetDialog(WallpaperApplier owner, Context context, BaseWallpaper wallpaper, boolean profileMode,
			BaseWallpaper appliedWallpaper) {
		super(context, wallpaper, profileMode);
		this.owner = owner;
		this.wallpaper = appliedWallpaper;
	}

	@Override
	public void onLinedecoCropChosen() {
		owner.onSetWallpaper(wallpaper);
		FlurryTracker.logTypedEvent(EventCode.WALLPAPER_USE_SET);
	}

	@Override
	public void onProfileSaveChosen() {
		owner.onProfileSaved(wallpaper);
		FlurryTracker.logTypedEvent(EventCode.WALLPAPER_USE_PROFILE);
	}
}
