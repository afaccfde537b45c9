/*
 * Handles a failed wallpaper image download by logging the error message under the owning
 * service's tag and then stopping that service, which ends the background download run.
 */
package com.peldatia.android.linedeco.weather.controller;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.peldatia.android.linedeco.util.logging.AppLog;

class DownloadErrorListener implements Response.ErrorListener {
	final WallpaperResultCallback callback;
	DownloadErrorListener(WallpaperResultCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.debug(this.callback.service.TAG, "download error: " + error.getMessage());
		this.callback.service.stopSelf();
	}
}
