/*
 * Ties the clock preview's opacity seek bar to the widget data and reacts to every progress
 * change, whether or not the user made it.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.widget.SeekBar;

/**
 * The opacity bar sets customOpacity (progress 75 gives 0.75) and redraws the preview.
 */
class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ClockWidgetPreviewActivity activity;

    OpacitySeekBarListener(ClockWidgetPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Dividing by 100f keeps the fraction, since integer division would give 0 for any
        // progress under 100.
        activity.widgetData.customOpacity = progress / 100f;
        activity.onDismissed();
    }

    /**
     * Touch start and stop need no handling because each progress step is already applied.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
