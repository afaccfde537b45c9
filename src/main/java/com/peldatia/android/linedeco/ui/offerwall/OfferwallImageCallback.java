/*
 * Image-loading listener used by OfferwallAdapter. Its loaded, failed and set hooks take no
 * action, so these image events cause no extra work in the adapter.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;

class OfferwallImageCallback implements VolleyImageCallback {

    final OfferwallAdapter owner;

    OfferwallImageCallback(OfferwallAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(ImageView view, ImageContainer container) {
    }

    @Override
    public void onImageFailed(ImageView view, String url, VolleyError error) {
    }

    @Override
    public void onImageSet(ImageView view, String url) {
    }

}
