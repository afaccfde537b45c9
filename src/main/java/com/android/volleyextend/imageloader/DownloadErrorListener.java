package com.android.volleyextend.imageloader;

import com.android.b.ad;
import com.android.b.x;
import com.peldatia.android.linedeco.util.logging.AppLog;

class DownloadErrorListener implements x {
    final VolleyDownloadImageView view;

    DownloadErrorListener(VolleyDownloadImageView view) {
        this.view = view;
    }

    @Override
    public void a(ad error) {
        // The callback is optional, but the error is always logged.
        if (view.listener != null) {
            view.listener.onImageFailed(view.self, view.url, error);
        }
        AppLog.debug("VolleyDownloadImageView", "VolleyLoader error:" + error);
    }
}
