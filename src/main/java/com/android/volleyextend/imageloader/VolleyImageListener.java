/*
 * Feeds Volley image results into a VolleyImageView: errors go to the view's callback with its URL
 * and are logged, and a result holding a drawable is handed to the download listener, set on the
 * view and then reported as loaded.
 */
package com.android.volleyextend.imageloader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.cache.ImageListener;
import com.peldatia.android.linedeco.util.logging.AppLog;

class VolleyImageListener implements ImageListener {
    final VolleyImageView view;

    VolleyImageListener(VolleyImageView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (view.listener != null) {
            view.listener.onImageFailed(view.self, view.url, error);
        }
        AppLog.debug("VolleyImageView", "VolleyLoader error:" + error);

    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A response without a drawable is ignored, so no callback fires for it.
        if (response != null && response.getDrawable() != null) {
            if (view.downloadListener != null) {
                view.downloadListener.onBitmapReady(response.getDrawable());
            }
            // With animateOnLoad the drawable fades in over 300 ms from a transparent
            // ColorDrawable.
            if (view.animateOnLoad) {
                ColorDrawable colorDrawable = new ColorDrawable(0);
                BitmapDrawable bitmapDrawable = response.getDrawable();

                TransitionDrawable td = new TransitionDrawable(new Drawable[]{colorDrawable, bitmapDrawable});
                view.setImageDrawable(td);
                td.startTransition(300);
            } else {
                view.setImageDrawable(response.getDrawable());
            }
            // The loaded callback comes after the drawable is set, so the view already holds it.
            if (view.listener != null) {
                view.listener.onImageLoaded(view.self, response);
            }
        }

    }
}
