/*
 * Stores one filter's rendered thumbnail twice in the activity: unchanged in normalThumbs and as a
 * framed copy in selectedThumbs. Each filter gets its own instance, and every instance carries the
 * ordinal of the last filter. Only the instance whose filter has that ordinal redraws the button
 * row, with index 0 selected, and it does so whether its render succeeded or failed.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Keeps one filter's thumbnail, plain and framed for the selected button. The last filter's
 * answer draws the button row with the first filter selected.
 */
class FilterThumbnailCallback implements ResultCallback<Bitmap> {

    final WallpaperFilterActivity activity;
    final WallpaperFilter filter;
    final int lastIndex;

    FilterThumbnailCallback(WallpaperFilterActivity activity, WallpaperFilter filter, int lastIndex) {
        this.activity = activity;
        this.filter = filter;
        this.lastIndex = lastIndex;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        activity.normalThumbs.put(filter, bitmap);

        // The frame goes on a copy; drawing it on the rendered bitmap would also frame the plain
        // thumbnail stored just above.
        Bitmap selected = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint frame = new Paint();
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.parseColor("#10c257"));
        // The stroke is one fifteenth of the width, but never less than 2: a 90 px thumbnail gets
        // 6, a 20 px one gets 2 instead of 1. The stroke is centred on the bitmap edge, so only
        // about half of it lands inside the bitmap.
        frame.setStrokeWidth(Math.max(2, selected.getWidth() / 15));
        new Canvas(selected).drawRect(0, 0, selected.getWidth(), selected.getHeight(), frame);
        activity.selectedThumbs.put(filter, selected);

        drawButtonsIfLast();
    }

    @Override
    public void onError(ErrorType errorType) {
        // Errors also reach the redraw check, so a failed render of the last filter still gets the
        // button row drawn.
        drawButtonsIfLast();
    }

    private void drawButtonsIfLast() {
        if (filter.ordinal() == lastIndex) {
            activity.drawFilterButtons(0);
        }
    }
}
