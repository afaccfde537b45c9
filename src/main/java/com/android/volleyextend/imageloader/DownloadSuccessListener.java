/*
 * When the download request succeeds, asks the VolleyDownloadImageView to load its image, whatever
 * Boolean arrives.
 */
package com.android.volleyextend.imageloader;

import com.android.volley.Response;

class DownloadSuccessListener implements Response.Listener<Boolean> {
    final VolleyDownloadImageView view;

    DownloadSuccessListener(VolleyDownloadImageView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Boolean response) {
        view.loadImage();
    }
}
