/*
 * Image callback for the fragment's wallpaper preview that acts only on failures; set and loaded
 * events are ignored. On failure it deletes the gallery file at the wallpaper's full path, then
 * branches on the error type: a timeout leads to the storage-permission prompt or an error dialog,
 * while any other error goes to the crash reporter.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.widget.ImageView;

import com.Mobile.wallpaper.R;
import com.android.volley.VolleyError;
import com.android.volleyextend.TimeoutError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.ui.dialog.BaseDialog;
import com.peldatia.android.linedeco.util.CrashReporter;
import com.peldatia.android.linedeco.util.FileUtils;
import com.peldatia.android.linedeco.util.PermissionHelper;
import com.peldatia.android.linedeco.util.RetryKey;

import java.util.HashMap;

class ImageLoadListener implements VolleyImageCallback {
    final WallpaperDetailFragment fragment;

    ImageLoadListener(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void onImageSet(ImageView imageView, String url) {
    }

    @Override
    public void onImageLoaded(ImageView imageView, ImageContainer imageContainer) {
    }

    @Override
    public void onImageFailed(ImageView imageView, String url, VolleyError imageLoadError) {
        FileUtils.deleteFile(this.fragment.wallpaper.getGalleryFullpath());
        // On a timeout without write-storage permission, the permission dialog appears only if its
        // message has not been shown yet; when the permission is held, the USB error dialog is
        // shown instead.
        if (imageLoadError instanceof TimeoutError) {
            if (!PermissionHelper.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (!PermissionHelper.isMessageShown("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionHelper.showDialog(this.fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", LineDecoApplication.getStringById(R.string.android_wallpaper_preview_permission), null);
                }
            } else {
                showUsbErrorDialog();
            }
        } else {
            // The report carries the request URL and the fragment tag, sent as the map's toString
            // text.
            HashMap hashMap = new HashMap();
            hashMap.put("Request", url);
            hashMap.put("Class", WallpaperDetailFragment.TAG);
            CrashReporter.sendReport(RetryKey.VolleyTimeout, hashMap.toString());
        }
    }

    private void showUsbErrorDialog() {
        BaseDialog usbErrorDialog = new UsbErrorDialog(this, this.fragment.getActivity(), "", LineDecoApplication.getStringById(R.string.android_wallpaper_download_usb_error));
        usbErrorDialog.prepare();
        usbErrorDialog.show();
        // The fragment is marked paused once the dialog is on screen.
        this.fragment.paused = true;
    }
}
