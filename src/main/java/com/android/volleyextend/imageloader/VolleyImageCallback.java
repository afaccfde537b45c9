/*
 * Callbacks an image view raises; VolleyImageListener and DecodeFileTask report loads and the
 * error listeners report failures.
 */
package com.android.volleyextend.imageloader;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;

public interface VolleyImageCallback {
    void onImageLoaded(ImageView v, ImageContainer response);

    void onImageSet(ImageView v, String id);

    void onImageFailed(ImageView v, String url, VolleyError error);
}
