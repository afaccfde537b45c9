/*
 * Caches the views of one recycled row so getView skips repeated lookups. The adapter's
 * initViewHolder fills the fields, and the holder is stored as the row view's tag.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.widget.ImageView;

import com.peldatia.android.linedeco.ui.customview.FontTextView;

class WallpaperViewHolder {

    final WallpaperListAdapter adapter;
    ThemeWallpaperThumbnail thumbnail;
    FontTextView nameText;
    ImageView checkBox;
    ImageView frame;

    WallpaperViewHolder(WallpaperListAdapter adapter) {
        this.adapter = adapter;
    }
}
