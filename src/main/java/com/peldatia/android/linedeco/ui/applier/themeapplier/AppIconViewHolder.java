/*
 * Caches the subviews of one inflated row so AppIconListAdapter.getView can rebind recycled rows
 * without repeating findViewById; initViewHolder fills every view field.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.customview.FontTextView;

class AppIconViewHolder {

    final AppIconListAdapter adapter;

    FontTextView appNameView;
    VolleyImageView newIconView;
    ImageView targetIconView;
    CheckBox checkBox;
    RelativeLayout layoutView;

    AppIconViewHolder(AppIconListAdapter adapter) {
        this.adapter = adapter;
    }

}
