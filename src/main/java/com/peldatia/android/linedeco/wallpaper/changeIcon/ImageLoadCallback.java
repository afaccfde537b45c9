/*
 * The success path of the wallpaper image download. It takes the decoded bitmap, records it as the
 * changer's current image and schedules the apply. It reports type 1 before the apply starts, and
 * it also holds the callback and context that ApplyTask and ApplyDoneCallback read later.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.wallpaper.changeIcon.apply.ApplyRequest;

class ImageLoadCallback implements com.android.volley.Response.Listener<BitmapDrawable> {

    final WallpaperChanger controller;
    final ResultCallback callback;
    final BaseWallpaper wallpaper;
    final Context context;

    ImageLoadCallback(WallpaperChanger controller, ResultCallback callback, BaseWallpaper wallpaper, Context context) {
        this.controller = controller;
        this.callback = callback;
        this.wallpaper = wallpaper;
        this.context = context;
    }

    @Override
    public void onResponse(BitmapDrawable drawable) {
        controller.bitmapDrawableImageRequest = null;
        Tracker.track(WallpaperChanger.TAG, "image download END");
        Bitmap bitmap = drawable.getBitmap();

        // A drawable without a bitmap is reported as type -1, the same code that network errors
        // use.
        if (bitmap == null) {
            callback.onResult(new IconSpec(-1));
        } else {
            ApplyRequest transform = new ApplyRequest(bitmap, wallpaper);
            // Stored before the apply so the next changeWallpaper can push it onto the history
            // stack.
            controller.currentWallpaperImage = transform;
            callback.onResult(new IconSpec(1));
            Runnable applyWallpaper = new ApplyTask(this, transform);
            // The apply runs 100 ms later on the application handler, after the type 1 result has
            // already been delivered.
            LineDecoApplication.getHandler().postDelayed(applyWallpaper, 100);
        }

    }
}
