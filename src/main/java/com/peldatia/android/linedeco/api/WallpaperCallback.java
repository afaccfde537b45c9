/*
 * Volley response listener that stores wallpaper and gallery responses in ApiCacheManager before
 * passing them on. Any other response type is forwarded uncached, and every response reaches the
 * wrapped callback's onResult.
 */
package com.peldatia.android.linedeco.api;

import com.android.volley.Response;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;

final class WallpaperCallback implements Response.Listener {
	final ResultCallback callback;

	WallpaperCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(Object response) {
		if (response instanceof BaseWallpaper) {
			// Cached before the callback runs.
			ApiCacheManager.putWallpaper((BaseWallpaper) response);
		} else if (response instanceof BaseGallery) {
			ApiCacheManager.putGallery((BaseGallery) response);
		}
		callback.onResult(response);
	}
}
