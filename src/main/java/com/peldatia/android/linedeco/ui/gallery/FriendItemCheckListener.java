/*
 * Image-load callback for a preview fragment that switches its state view to content when the
 * preview arrives, or to a network error when the load fails, also sending a crash report.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.RetryKey;

import java.util.HashMap;
import java.util.Map;

class FriendItemCheckListener implements VolleyImageCallback {
    final GalleryPreviewFragment fragment;

    FriendItemCheckListener(GalleryPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageContainer container) {
        fragment.stateView.setState(EmptyViewState.CONTENT);
    }

    @Override
    public void onImageSet(ImageView imageView, String url) {

    }

    @Override
    public void onImageFailed(ImageView imageView, String url, VolleyError error) {
        fragment.stateView.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
        // The report body is the map's string form, pairing the failed URL with the preview
        // fragment's tag, and it is sent under the VolleyTimeout retry key whatever the actual
        // error was.
        Map<String, String> errorData = new HashMap<String, String>();
        errorData.put("Request", url);
        errorData.put("Class", GalleryPreviewFragment.TAG);
        CrashReporter.sendReport(RetryKey.VolleyTimeout, errorData.toString());
    }
}
