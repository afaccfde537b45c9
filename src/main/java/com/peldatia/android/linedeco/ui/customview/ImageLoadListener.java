/*
 * Receives the outcome of one image request for a RoundedVolleyImageView. A drawable goes to the
 * view first and then to the view's listener as loaded. An error goes only to that listener as
 * failed. A null listener just skips the notice.
 */
package com.peldatia.android.linedeco.ui.customview;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.cache.ImageListener;

/**
 * Hands a loaded image to RoundedVolleyImageView.setBitmapDrawable, so that it gets rounded.
 */
class ImageLoadListener implements ImageListener {
    final RoundedVolleyImageView view;

    ImageLoadListener(RoundedVolleyImageView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (view.listener != null) {
            view.listener.onImageFailed(view.self, view.url, error);
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A response with no drawable is dropped, and neither the view nor the listener hears of
        // it.
        if (response != null && response.getDrawable() != null) {
            view.setBitmapDrawable(response.getDrawable());
            if (view.listener != null) {
                view.listener.onImageLoaded(view.self, response);
            }
        }
    }
}
