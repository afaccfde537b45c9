/*
 * Base for the launcher-specific handlers. Subclasses fill the filters and actions lists in their
 * constructors, and apply runs a fixed pipeline over them. The request bitmap is copied to a
 * mutable ARGB_8888 bitmap, and each filter's result feeds the next filter in list order. The
 * final bitmap then goes to each action in list order, so size suggestions added before the stream
 * action take effect first.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.handler;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperIconApplier;
import com.peldatia.android.linedeco.wallpaper.changeIcon.transform.BitmapTransform;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyAction;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

import java.util.ArrayList;

/**
 * This class applies bitmap to the wallpaper
 */
public class LauncherHandler {

    protected ArrayList<BitmapTransform> filters = new ArrayList<BitmapTransform>();
    protected ArrayList<ApplyAction> actions = new ArrayList<ApplyAction>();
    private ApplyOrigin origin = ApplyOrigin.WALLPAPER_CHANGE_BUTTON;

    LauncherHandler(ApplyOrigin origin) {
        this.origin = origin;
    }

    /**
     * apply request bitmap to wallpaper.
     */
    public void apply(ApplyRequest request, ApplyCallback callback) {
        // The request bitmap must not be null. Copying gives the filters a mutable bitmap that is
        // separate from the request's own.
        Bitmap bitmap = request.getBitmap().copy(Bitmap.Config.ARGB_8888,true);
        for (BitmapTransform filter : filters) {
            bitmap = filter.transform(bitmap);
        }
        AppLog.debug(WallpaperIconApplier.TAG_WALLPAPER,"apply:");
        // If any filter returns null, the next filter receives null, and if the final result is
        // null, no action runs.
        if (bitmap != null) {
            for (ApplyAction action : actions) {
                action.apply(request, bitmap);
            }
        }
        // Runs after every call that completes, whether or not any action ran; callback must not
        // be null.
        callback.onApplied(request);
    }
}
