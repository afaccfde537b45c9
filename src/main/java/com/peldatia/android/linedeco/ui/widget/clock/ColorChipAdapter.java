/*
 * Supplies the color chips for the clock preview: one leading default chip, then one chip per
 * entry of the activity's colorPalette, each built and bound by a ColorChipViewHolder. The adapter
 * holds the selection state that holders read and update while binding: selectedIndex is the chip
 * to be checked, while selectedView and selectedPosition record which row last drew the check.
 */
package com.peldatia.android.linedeco.ui.widget.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.Mobile.wallpaper.R;

public class ColorChipAdapter extends BaseAdapter {
    final ClockWidgetPreviewActivity activity;
    Context context;
    int selectedIndex;
    int selectedPosition;
    private String itemName;
    RelativeLayout selectedView;

    public ColorChipAdapter(ClockWidgetPreviewActivity activity, Context context, String itemName) {
        super();
        this.activity = activity;
        this.context = context;
        this.itemName = itemName;
    }

    // +++ Adapter methods.
    @Override
    public int getCount() {
        // Position 0 is the default chip, so a palette of 5 colors gives 6 items.
        return activity.colorPalette.length + 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        RelativeLayout relativelayout = (RelativeLayout) view;
        if (relativelayout == null) {
            relativelayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_widgetpreview_colorchip, null);
            relativelayout.setTag(new ColorChipViewHolder(this, relativelayout));
        }
        ((ColorChipViewHolder) relativelayout.getTag()).bind(relativelayout, i);
        return relativelayout;
    }

    public void setSelectedIndex(int idx) {
        selectedIndex = idx;
    }
}
