package com.peldatia.android.linedeco.ui.popupevent;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;

/**
 * Loaded clears dismissed and shows the banner. Set marks dismissed, which stops further loads,
 * and shows the fallback. Failed marks dismissed and shows the fallback.
 */
class BannerImageCallback implements VolleyImageCallback {

    final BannerPopupFragment fragment;

    BannerImageCallback(BannerPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onImageLoaded(ImageView imageView, ImageContainer response) {
        fragment.dismissed = false;
        fragment.showBanner();
    }

    @Override public void onImageSet(ImageView imageView, String url) {
        fragment.dismissed = true;
        fragment.showFallback();
    }

    @Override public void onImageFailed(ImageView imageView, String url, VolleyError error) {
        fragment.dismissed = true;
        fragment.showFallback();
    }

}
