/*
 * Image callback passed with the launch banner's icon URL; all three methods are empty, so loaded,
 * failed and set events have no effect.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;

final class ExecuteIconLoadListener implements VolleyImageCallback {

    @Override
    public void onImageLoaded(ImageView view, ImageContainer response) {
    }

    @Override
    public void onImageFailed(ImageView view, String failedUrl, VolleyError error) {
    }

    @Override
    public void onImageSet(ImageView view, String url) {
    }
}
