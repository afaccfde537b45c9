/*
 * Image callback for the wallpaper background load. When the image arrives, it puts the same
 * drawable into the holder's previewImage, so one download fills both views. A null response is
 * ignored, and the failure and set events do nothing.
 */
package com.peldatia.android.linedeco.ui.recycler.holder.cell;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;

class ThumbnailListener implements VolleyImageCallback {
    final BaseCellViewHolder holder;

    ThumbnailListener(BaseCellViewHolder baseCellViewHolder) {
        holder = baseCellViewHolder;
    }

    @Override
    public void onImageFailed(ImageView imageView, String imageUrl, VolleyError error) {

    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageContainer response) {
        if (response == null) {
            return;
        }

        holder.previewImage.setImageDrawable(response.getDrawable());
    }

    @Override
    public void onImageSet(ImageView imageView, String imageUrl) {

    }
}
