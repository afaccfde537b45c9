package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

/**
 * Shows the selected filter at a strength from 0 to 100: a blur is rendered again at it, any
 * other filter's preview is blended over the original by it.
 */
class SetFilterAlphaRunnable implements Runnable {

    final WallpaperFilterActivity activity;
    final int progress;

    SetFilterAlphaRunnable(WallpaperFilterActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        WallpaperFilter filter = activity.selectedFilter;
        if (filter.getProgressType() == WallpaperFilter.ProgressType.PROGRESS_TYPE_BLUR) {
            activity.filterRenderer.applyFilter(activity.originBitmap, filter, activity.bitmapCallback,
                    filter.getProgressMin(), filter.getProgressMax(), progress);
        } else {
            activity.previewView.setFilterImageAlpha(progress / 100.0f);
        }
    }
}
