/*
 * Image callback for the gallery preview in GalleryItemView. A failed load sends a crash report
 * with the failed URL and the view's tag. Once an image is set, the gallery's color, if it is
 * positive, becomes the image view's background.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.graphics.Color;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseGallery;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.RetryKey;

import java.util.HashMap;
import java.util.Map;

class GalleryImageLoadListener implements VolleyImageCallback {

    final GalleryItemView view;
    final BaseGallery gallery;

    GalleryImageLoadListener(GalleryItemView view, BaseGallery gallery) {
        this.view = view;
        this.gallery = gallery;
    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageContainer imageContainer) {

    }

    @Override
    public void onImageFailed(ImageView imageView, String failedUrl, VolleyError error) {
        // The report body is the map's toString form, such as {Request=url,
        // Class=GalleryItemView}; the order of the entries is not fixed for a HashMap.
        Map<String, String> params = new HashMap<String, String>();
        params.put("Request", failedUrl);
        params.put("Class", GalleryItemView.TAG);
        CrashReporter.sendReport(RetryKey.VolleyTimeout, params.toString());
    }

    @Override
    public void onImageSet(ImageView imageView, String imageUrl) {
        if (gallery.getColor() > 0) {
            //적용할 배경 색 설정
            String bgColor = String.format("#%06X", 0xFFFFFF & gallery.getColor());
            view.galleryImage.setBackgroundColor(Color.parseColor(bgColor));
        }
    }
}
