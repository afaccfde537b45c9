package com.peldatia.android.linedeco.weather.controller;

import com.android.b.ad;
import com.android.b.x;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * On a download failure, logs the message and stops the service without saving a sequence.
 */
class DownloadErrorListener implements x {
	final WallpaperResultCallback callback;
	DownloadErrorListener(WallpaperResultCallback callback) {
		this.callback = callback;
	}
	@Override
	public void a(ad error) {
		AppLog.debug(this.callback.service.TAG, "download error: " + error.getMessage());
		this.callback.service.stopSelf();
	}
}
