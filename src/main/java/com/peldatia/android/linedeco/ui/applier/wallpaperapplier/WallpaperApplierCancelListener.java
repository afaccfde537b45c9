/*
 * Confirm callback attached to the chooser by WallpaperApplier; its only effect is logging a
 * wallpaper-use-cancel event through FlurryTracker.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier;

import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.dialog.ConfirmCallback;

class WallpaperApplierCancelListener implements ConfirmCallback {

	final WallpaperApplier owner;

	WallpaperApplierCancelListener(final WallpaperApplier owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		FlurryTracker.logTypedEvent(EventCode.WALLPAPER_USE_CANCEL);
	}

}
