package com.peldatia.android.linedeco.ui.newcard.item;

import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory$ViewHolder;

/**
 * View references filled by createViewHolder; the constructor sets none of them.
 */
class BrickWallpaperCellCardItem$ViewHolder extends CardFactory$ViewHolder {

    public VolleyImageView image;
    public TextView displayNameTextView;
    public TextView descriptionTextView;
    public VolleyImageView badgeImageView;

    BrickWallpaperCellCardItem$ViewHolder() {
    }
}
