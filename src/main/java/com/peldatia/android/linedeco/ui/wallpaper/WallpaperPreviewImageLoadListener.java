/*
 * Handles the end of a preview image load for one fragment. Success switches the loading view to
 * content. Every failure first deletes the wallpaper's gallery file. A timeout then either asks
 * for storage permission or shows the storage error dialog. Any other error is reported and shown
 * as a network error.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.Manifest;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volley.VolleyError;
import com.android.volleyextend.TimeoutError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.RetryKey;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.PermissionHelper;

import java.util.HashMap;
import java.util.Map;

class WallpaperPreviewImageLoadListener implements VolleyImageCallback {

    final WallpaperPreviewFragment owner;

    WallpaperPreviewImageLoadListener(WallpaperPreviewFragment wallpaperPreviewFragment) {
        this.owner = wallpaperPreviewFragment;
    }

    @Override
    public void onImageSet(ImageView view, String url) {
        // ignore
    }

    @Override
    public void onImageLoaded(ImageView view, ImageContainer imageContainer) {
        if (owner.loadingView != null) {
            owner.loadingView.setState(EmptyViewState.CONTENT);
        }
    }

    @Override
    public void onImageFailed(ImageView view, String url, VolleyError e) {
        // Relies on owner.wallpaper, which WallpaperPreviewLoadCallback sets before starting this
        // load.
        FileUtils.deleteFile(owner.wallpaper.getGalleryFullpath());
        if (e instanceof TimeoutError) {
            if (!PermissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // 그러면서 저장권한이 없음.
                if (!PermissionHelper.isMessageShown(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { // 메시지를 보여준적이 없다. 안내메시지를 보여준다.
                    // Neither timeout branch changes the loading view.
                    PermissionHelper.showDialog(owner.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, LineDecoApplication.getStringById(R.string.android_wallpaper_preview_permission), null);
                }
            } else {// 그런데 이때 권한이 있으면 usb 문제다.
                owner.showUsbErrorDialog();
            }
        } else {
            Map<String, String> report = new HashMap<String, String>();
            report.put("Request", url);
            report.put("Class", WallpaperPreviewFragment.TAG);
            // Errors other than a timeout are reported under the VolleyTimeout key, with the
            // request URL and the fragment tag.
            CrashReporter.sendReport(RetryKey.VolleyTimeout, report.toString());
            if (owner.loadingView != null) {
                owner.loadingView.setErrorState(EmptyViewState.ERROR, ErrorType.NETWORK_UNAVAILABLE);
            }
        }
    }
}
