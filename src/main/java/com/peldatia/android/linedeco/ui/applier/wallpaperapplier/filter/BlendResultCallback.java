/*
 * Takes the full-strength filtered bitmap from the activity's renderer and builds the image that
 * gets saved. It copies the original, draws the filtered bitmap over the copy at the selected
 * filter's saved strength, and hands the result to the activity's saveFilteredBitmap. On failure
 * it clears the activity's static filterProcessed flag and shows a retry toast.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Blends the full-size filtered image over the original at the selected filter's strength, as the
 * preview shows it, and saves the result.
 */
class BlendResultCallback implements ResultCallback<Bitmap> {

    final WallpaperFilterActivity activity;

    BlendResultCallback(WallpaperFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap filtered) {
        // Drawing needs a mutable bitmap, because a Canvas cannot target an immutable one, so the
        // original is copied and left unchanged.
        Bitmap blended = activity.originBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        // Maps a saved strength of 0 to 100 onto a paint alpha of 0 to 255, for example 70 * 255 /
        // 100 = 178. The multiplication comes first because 70 / 100 in integer arithmetic would
        // already be 0.
        paint.setAlpha(activity.getSavedProgress(activity.selectedFilter) * 255 / 100);
        new Canvas(blended).drawBitmap(filtered, 0, 0, paint);
        activity.saveFilteredBitmap(blended);
    }

    @Override
    public void onError(ErrorType errorType) {
        WallpaperFilterActivity.filterProcessed = false;
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
    }
}
