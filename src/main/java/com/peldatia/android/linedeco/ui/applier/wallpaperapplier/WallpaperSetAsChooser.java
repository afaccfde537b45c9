/*
 * Connects SetAsChooser picks to WallpaperApplier callbacks, logging a FlurryTracker event after
 * the set-with-intent and profile-save calls.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;

class WallpaperSetAsChooser extends SetAsChooser {

	final WallpaperApplier owner;
	/**
	 * Hides SetAsChooser.wallpaper; WallpaperApplier passes the same object for both constructor
	 * arguments.
	 */
	final BaseWallpaper wallpaper;

	WallpaperSetAsChooser(WallpaperApplier owner, Context context, BaseWallpaper wallpaper, boolean profileMode,
			BaseWallpaper appliedWallpaper) {
		super(context, wallpaper, profileMode);
		this.owner = owner;
		this.wallpaper = appliedWallpaper;
	}

	@Override
	public void onIntentChosen(ResolveInfo app) {
		owner.onSetWithIntent(wallpaper, app);
		FlurryTracker.logTypedEvent(EventCode.WALLPAPER_USE_SET);
	}

	@Override
	public void onGalleryChosen() {
		// Goes back through applyWallpaperDirect with profileMode false, which overwrites the
		// owner's shared profileMode.
		owner.applyWallpaperDirect(wallpaper, false);
	}

	@Override
	public void onCustomCropChosen() {
		// No event is logged for the custom-crop pick.
		owner.onSetWallpaper(wallpaper);
	}

	@Override
	public void onProfileSaveChosen() {
		owner.onProfileSaved(wallpaper);
		FlurryTracker.logTypedEvent(EventCode.WALLPAPER_USE_PROFILE);
	}
}
