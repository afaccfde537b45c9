/*
 * Applies a native image filter to a wallpaper bitmap and reports the result or an error through a
 * ResultCallback. Each call copies the source pixels into int arrays, runs the 32-bit native
 * filter into a second array, and builds a new bitmap from that output. The callback runs on the
 * caller's thread before applyFilter returns, and each call ends in exactly one onResult or one
 * onError unless an exception escapes. The native library is loaded once when the class is
 * initialised, so it is in place before the ImageFilter field of any instance is created.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.nhn.android.common.image.filter.ImageFilter;

import java.io.UnsupportedEncodingException;

public class WallpaperFilterManager {

    /**
     * One native filter object per manager, created after the static block below has loaded the
     * library.
     */
    private ImageFilter imageFilter = new ImageFilter();

    static {
        ImageFilter.loadLibrary();
    }

    public WallpaperFilterManager(Context context) {
        try {
            // Passes the app's installed package path, as UTF-8 bytes, to the native filter as its
            // app name. UTF-8 is a charset every Java platform must support, so the catch is not
            // expected to run.
            imageFilter.setAppName(context.getApplicationInfo().sourceDir.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // nothing to do
        }
    }

    public void applyFilter(Bitmap sourceBitmap, WallpaperFilter filter, final ResultCallback<Bitmap> callback) {
        // Uses the filter's own progress range and default value as the strength settings.
        applyFilter(sourceBitmap, filter, callback, filter.getProgressMin(), filter.getProgressMax(), filter.getProgressDefault());
    }

    public void applyFilter(Bitmap sourceBitmap, WallpaperFilter filter, final ResultCallback<Bitmap> callback, int progressMin, int progressMax, int progressCurrent) {

        // This copy is handed back unchanged for FILTER_NORMAL, and otherwise only supplies the
        // destination row stride before being replaced.
        Bitmap dstBitmap = Bitmap.createBitmap(sourceBitmap);

        if (WallpaperFilter.FILTER_NORMAL == filter) {
            callback.onResult(dstBitmap);
            return;
        }

        // The native call is the 32-bit variant and receives getRowBytes values as strides, so
        // other pixel configs are rejected before any pixels are copied.
        if (sourceBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            Log.e("WallpaperFilterManager", "Config is not ARGB_8888 : " + sourceBitmap.getConfig().toString());
            callback.onError(ErrorType.UNKNOWN_ERROR);
            return;
        }

        int srcWidth = sourceBitmap.getWidth();
        int srcHeight = sourceBitmap.getHeight();
        int srcStep = sourceBitmap.getRowBytes();
        int dstStep = dstBitmap.getRowBytes();

        // Bitmap to int array (ARGB)
        int[] image = toPixelArray(sourceBitmap);
        // For a 1080x1920 bitmap, each array holds 2,073,600 ARGB ints.
        int[] dst = toPixelArray(dstBitmap);

        long start = System.currentTimeMillis();
        int result = imageFilter.filter32(
                filter.getFilterId(),
                image,
                dst,
                srcWidth,
                srcHeight,
                srcStep,
                dstStep,
                progressMin,
                progressMax,
                progressCurrent
        );
        // Zero means success. Codes 1 and 2 are logged under their own names, any other non-zero
        // code as unknown, and every failure reaches the caller as UNKNOWN_ERROR.
        if (result != 0) {
            switch (result) {
                case 1:
                    Log.e("WallpaperFilterManager", "FILTER_ERR_INVALID_PARAM");
                    break;
                case 2:
                    Log.e("WallpaperFilterManager", "FILTER_ERR_NOT_SUPPORT");
                    break;
                default:
                    Log.e("WallpaperFilterManager", "Unknown Error");
                    break;
            }

            callback.onError(ErrorType.UNKNOWN_ERROR);
            return;
        }

        long end = System.currentTimeMillis();

        Log.d("WallpaperFilterManager", "Image Size:" + srcWidth + "X" + srcHeight + ", Time:" + (end - start) + " ms");

        // Rebuilds the output bitmap from the filtered array, using the source's width, height and
        // config.
        dstBitmap = Bitmap.createBitmap(dst, sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());

        callback.onResult(dstBitmap);
    }

    private int[] toPixelArray(Bitmap sourceBitmap) {
        int length = sourceBitmap.getWidth() * sourceBitmap.getHeight();
        int[] pixels = new int[length];
        // Uses a stride equal to the width, so rows sit back to back with no padding and pixel (x,
        // y) is at index y * width + x.
        sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        return pixels;
    }

}
