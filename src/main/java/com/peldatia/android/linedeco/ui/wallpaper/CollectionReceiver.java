/*
 * Refreshes the collection activity's share helper on any broadcast it receives, doing nothing
 * while that helper is null.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectionReceiver extends BroadcastReceiver {
	final WallpaperCollectionActivity activity;

	CollectionReceiver(WallpaperCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Synchronizes on this receiver instance, so overlapping onReceive calls on the same
		// receiver run one at a time.
		synchronized (this) {
			if (activity.shareHelper != null) {
				activity.shareHelper.refresh(0L);
			}
		}
	}
}
