package com.peldatia.android.linedeco.ui.common;

import android.widget.ImageView;

/**
 * Sets the loading or error drawable itself, then forwards each call to the delegate. The delegate
 * may be null.
 */
public class PlaceholderImageLoader implements com.android.volleyextend.imageloader.l {
    private final int loadingResId;
    private final int errorResId;
    com.android.volleyextend.imageloader.l delegate;

    public PlaceholderImageLoader(int loadingResId, int errorResId, com.android.volleyextend.imageloader.l delegate) {
        this.loadingResId = loadingResId;
        this.errorResId = errorResId;
        this.delegate = delegate;
    }

    @Override
    public void a(ImageView imageView, com.android.volleyextend.b.h response) {
        if (delegate != null) {
            delegate.a(imageView, response);
        }
    }

    @Override
    public void a(ImageView imageView, String url, com.android.b.ad error) {
        // The error image is set before the delegate runs, so the delegate can replace it.
        if (imageView != null) {
            imageView.setImageResource(errorResId);
        }
        if (delegate != null) {
            delegate.a(imageView, url, error);
        }
    }

    @Override
    public void a(ImageView imageView, String url) {
        // Placeholder set first; the delegate may overwrite it once loading finishes.
        if (imageView != null) {
            imageView.setImageResource(loadingResId);
        }
        if (delegate != null)
            delegate.a(imageView, url);
    }

}
