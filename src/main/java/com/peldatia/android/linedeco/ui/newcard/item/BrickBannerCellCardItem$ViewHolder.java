package com.peldatia.android.linedeco.ui.newcard.item;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory$ViewHolder;

/**
 * Holds the banner image view and the item that created this holder.
 */
class BrickBannerCellCardItem$ViewHolder extends CardFactory$ViewHolder {

    public VolleyImageView image;
    final BrickBannerCellCardItem item;

    BrickBannerCellCardItem$ViewHolder( BrickBannerCellCardItem brickbannercellcarditem )
    {
        super();
        item = brickbannercellcarditem;
    }
}
