package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.widget.SeekBar;

/**
 * Moves the strength label with the thumb. A user's change is kept for the selected filter and
 * shown in the preview.
 */
class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final WallpaperFilterActivity activity;

    FilterSeekBarListener(WallpaperFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.updateSeekLabel((FilterSeekBar) seekBar, progress);
        if (fromUser) {
            activity.filterProgress.put(activity.selectedFilter.getFilterId(), progress);
            activity.onSeekProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
