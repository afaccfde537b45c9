/*
 * Forwards a failed Volley download for a VolleyDownloadImageView to the view's callback, passing
 * the view and the URL it holds when the error arrives, then logs the error.
 */
package com.android.volleyextend.imageloader;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.peldatia.android.linedeco.util.logging.AppLog;

class DownloadErrorListener implements Response.ErrorListener {
    final VolleyDownloadImageView view;

    DownloadErrorListener(VolleyDownloadImageView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (view.listener != null) {
            view.listener.onImageFailed(view.self, view.url, error);
        }
        AppLog.debug("VolleyDownloadImageView", "VolleyLoader error:" + error);
    }
}
