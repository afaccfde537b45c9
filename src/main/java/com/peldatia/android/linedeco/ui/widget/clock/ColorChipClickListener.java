/*
 * Handles a color chip tap: marks it selected in the shared adapter, rebinds that chip, stores its
 * color on the activity's widget data and redraws the preview.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.view.View;
import android.widget.RelativeLayout;

class ColorChipClickListener implements View.OnClickListener {
    final ClockWidgetPreviewActivity activity;
    final ColorChipAdapter adapter;

    ColorChipClickListener(ClockWidgetPreviewActivity activity, ColorChipAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ColorChipViewHolder holder = (ColorChipViewHolder) v.getTag();
        adapter.setSelectedIndex(holder.getPosition());
        holder.bind((RelativeLayout) v, holder.getPosition());
        // Position 0 clears the custom color.
        activity.widgetData.customColor = holder.getPosition() == 0 ? null : holder.getFontName();
        activity.onDismissed();
    }
}
