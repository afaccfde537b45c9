package com.peldatia.android.linedeco.ui.newcard.item;

import android.widget.TextView;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory$ViewHolder;

/**
 * Plain view references, filled by createViewHolder rather than by this constructor.
 */
class BrickThemeCellCardItem$ViewHolder extends CardFactory$ViewHolder {

    public VolleyImageView image;
    public TextView displayNameTextView;
    public TextView descriptionTextView;
    public TextView priceTextView;
    public VolleyImageView badgeImageView;

    BrickThemeCellCardItem$ViewHolder() {
    }
}
