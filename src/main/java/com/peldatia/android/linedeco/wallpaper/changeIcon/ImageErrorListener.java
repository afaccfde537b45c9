/*
 * The Volley error path of the image download started by WallpaperChanger.downloadWallpaperImage.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.util.logging.AppLog;

class ImageErrorListener implements com.android.volley.Response.ErrorListener {

    final WallpaperChanger controller;
    final ResultCallback callback;

    ImageErrorListener(WallpaperChanger controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Clearing the reference first means a later cancelRequests finds nothing to cancel for
        // this finished download.
        controller.bitmapDrawableImageRequest = null;
        AppLog.debug(WallpaperChanger.TAG, "onErrorResponse:" + error.getMessage());
        // Type -1 with the error text makes ChangeResultListener show the network error toast and
        // release the service.
        callback.onResult(new IconSpec(-1, error.toString()));
    }

}
