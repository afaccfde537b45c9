/*
 * Puts each bitmap rendered by the activity's filter renderer into the preview view. For a
 * blur-type selected filter, the bitmap is also kept as blurredBitmap and shown at alpha 1, since
 * the blur strength is already part of the render. For other types, the preview alpha stays as
 * onSeekProgress set it. Errors only show a retry toast.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Shows a rendered filter in the preview. A blur is kept as the image to save and shown fully
 * opaque.
 */
class FilterImageCallback implements ResultCallback<Bitmap> {

    final WallpaperFilterActivity activity;

    FilterImageCallback(WallpaperFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        activity.previewView.setFilterImage(bitmap);
        if (activity.selectedFilter.getProgressType() == WallpaperFilter.ProgressType.PROGRESS_TYPE_BLUR) {
            activity.blurredBitmap = bitmap;
            activity.previewView.setFilterImageAlpha(1.0f);
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.android_error_try_again), Toast.LENGTH_SHORT).show();
    }
}
