/*
 * Wraps another Volley image callback. It puts a loading image into the ImageView when a request
 * is set and an error image when the request fails, then forwards each event to the wrapped
 * callback if there is one.
 */
package com.peldatia.android.linedeco.ui.common;

import android.widget.ImageView;

public class PlaceholderImageLoader implements com.android.volleyextend.imageloader.VolleyImageCallback {
    private final int loadingResId;
    private final int errorResId;
    com.android.volleyextend.imageloader.VolleyImageCallback delegate;

    public PlaceholderImageLoader(int loadingResId, int errorResId, com.android.volleyextend.imageloader.VolleyImageCallback delegate) {
        this.loadingResId = loadingResId;
        this.errorResId = errorResId;
        this.delegate = delegate;
    }

    @Override
    public void onImageLoaded(ImageView imageView, com.android.volleyextend.cache.ImageContainer response) {
        if (delegate != null) {
            delegate.onImageLoaded(imageView, response);
        }
    }

    @Override
    public void onImageFailed(ImageView imageView, String url, com.android.volley.VolleyError error) {
        if (imageView != null) {
            imageView.setImageResource(errorResId);
        }
        if (delegate != null) {
            delegate.onImageFailed(imageView, url, error);
        }
    }

    @Override
    public void onImageSet(ImageView imageView, String url) {
        // The placeholder is set before forwarding, so the delegate can still replace it.
        if (imageView != null) {
            imageView.setImageResource(loadingResId);
        }
        if (delegate != null)
            delegate.onImageSet(imageView, url);
    }

}
