/*
 * Image-loading listener for the offerwall detail screen. Its loaded, failed and set hooks take no
 * action, so none of these image events causes extra work on the activity.
 */
package com.peldatia.android.linedeco.ui.offerwall;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;

class DetailImageCallback implements VolleyImageCallback {

    final OfferwallDetailActivity activity;

    DetailImageCallback(OfferwallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageContainer response) {
    }

    @Override
    public void onImageFailed(ImageView imageView, String url, VolleyError error) {
    }

    @Override
    public void onImageSet(ImageView imageView, String url) {
    }

}
