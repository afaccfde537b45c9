/*
 * Keeps wallpaper selection single-choice. A check box tap reads the row position from the view
 * tag set during binding, clears every selected item, selects that one, redraws the list and
 * reports the position to the adapter's onPositionSelected.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

    final WallpaperListAdapter adapter;

    CheckBoxClickListener(WallpaperListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        // reset select item
        for (WallpaperItem item : adapter.items) {
            if (item.isSelected()) {
                item.setSelected(false);
            }
        }

        // set selected item
        adapter.items.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
        adapter.onPositionSelected(position);
    }
}
