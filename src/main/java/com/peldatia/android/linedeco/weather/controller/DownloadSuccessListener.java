/*
 * Handles the end of a wallpaper image download: it records the downloaded item's sequence number
 * in preferences and then stops the owning service.
 */
package com.peldatia.android.linedeco.weather.controller;

import com.android.volley.Response;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperItem;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * 완료시 얻은 결과를 로컬에 저장함.
 */
class DownloadSuccessListener implements Response.Listener<Boolean> {
	final WallpaperResultCallback callback;
	final WeatherWallpaperItem wallpaperItem;

	DownloadSuccessListener(WallpaperResultCallback callback, WeatherWallpaperItem wallpaperItem) {
		this.callback = callback;
		this.wallpaperItem = wallpaperItem;
	}

	@Override
	public void onResponse(Boolean success) {
		AppLog.debug(this.callback.service.TAG, "download success? " + success);
		
		// The item sequence is saved whether success is true or false.
		PreferenceHelper.setWeatherBgSeq(wallpaperItem.getItemSeq());
		
		callback.service.stopSelf();
	}
}
