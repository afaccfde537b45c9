package com.android.volleyextend.imageloader;

import com.android.b.y;

class DownloadSuccessListener implements y<Boolean> {
    final VolleyDownloadImageView view;

    DownloadSuccessListener(VolleyDownloadImageView view) {
        this.view = view;
    }

    /**
     * The Boolean value is not checked, so any success starts loadImage.
     */
    @Override
    public void a(Boolean response) {
        view.loadImage();
    }
}
