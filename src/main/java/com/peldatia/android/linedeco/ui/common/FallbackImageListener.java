/*
 * Wraps an image-load callback: it sets a fallback image on the ImageView and then forwards every
 * event to an optional delegate. On failure it shows the given default bitmap, or the no_icon2_xml
 * drawable when no bitmap was given. On onImageSet it shows the resource passed as errorResId, and
 * on success it only forwards.
 */
package com.peldatia.android.linedeco.ui.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;

public class FallbackImageListener implements VolleyImageCallback {
    private final int errorResId;
    private final Bitmap defaultImg;

    private final int placeholderResId = R.drawable.no_icon2_xml;
    /**
     * May be null; each callback checks it before forwarding.
     */
    VolleyImageCallback delegate;

    public FallbackImageListener(int errorResId, Bitmap defaultImg, VolleyImageCallback listener) {
        this.errorResId = errorResId;
        this.defaultImg = defaultImg;
        delegate = listener;
    }

    @Override
    public void onImageLoaded(ImageView view, ImageContainer imageEntry) {
        if (delegate != null) {
            delegate.onImageLoaded(view, imageEntry);
        }
    }

    @Override
    public void onImageFailed(ImageView view, String url, VolleyError error) {
        if (view != null) {
            if (defaultImg == null) view.setImageResource(placeholderResId);
            else view.setImageBitmap(defaultImg);
        }
        if (delegate != null) {
            delegate.onImageFailed(view, url, error);
        }
    }

    @Override
    public void onImageSet(ImageView view, String url) {
        if (view != null) {
            view.setImageResource(errorResId);
        }
        if (delegate != null) {
            delegate.onImageSet(view, url);
        }
    }
}
