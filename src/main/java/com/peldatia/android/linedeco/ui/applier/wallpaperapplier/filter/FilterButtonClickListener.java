package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.view.View;

/**
 * Selects the tapped filter: the buttons are redrawn with it highlighted and the preview shows it
 * at its saved strength.
 */
class FilterButtonClickListener implements View.OnClickListener {

    final WallpaperFilterActivity activity;

    FilterButtonClickListener(WallpaperFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WallpaperFilter filter = (WallpaperFilter) v.getTag();
        activity.selectedFilter = filter;
        activity.drawFilterButtons(filter.ordinal());
        // A blur is rendered at the strength itself by onSeekProgress; the others are rendered
        // once at full strength and only blended from then on.
        if (filter.getProgressType() != WallpaperFilter.ProgressType.PROGRESS_TYPE_BLUR) {
            activity.filterRenderer.applyFilter(activity.originBitmap, filter, activity.bitmapCallback);
        }
        activity.onSeekProgress(activity.getSavedProgress(filter));
    }
}
