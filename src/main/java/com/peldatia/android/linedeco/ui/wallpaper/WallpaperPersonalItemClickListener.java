/*
 * Dispatches taps on single card items in the personal wallpaper tab to
 * WallpaperPersonalTabFragment. The three collection types open the collection screen, banner
 * cards open the banner's scheme, and all other types do nothing. No event is logged here.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class WallpaperPersonalItemClickListener implements NewCardAdapter.OnCardItemClickListener {

    final WallpaperPersonalTabFragment owner;

    WallpaperPersonalItemClickListener(WallpaperPersonalTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCardItemClick(
            ICardItemViewType cardType, Object cardData, View view,
            int groupPosition, int position, int sectionPosition) {

        // The cast throws ClassCastException if the adapter passes data that is not a BaseCell.
        handleItemClick(cardType, (BaseCell) cardData, view,
                groupPosition, position, sectionPosition);
    }

    public void handleItemClick(
            ICardItemViewType cardType, BaseCell cellData, View view,
            int groupPosition, int position, int sectionPosition) {
        switch (CellItemType.find(cellData.getItemType())) {
            case WALLPAPER_COLLECTION:
            case WALLPAPER_HEADIMAGE_COLLECTION:
            case WALLPAPER_COLLAGE_COLLECTION:
                // openCollection also logs a WALLPAPER_TAB_CARD_COLLECTION event.
                owner.openCollection(cellData);
                break;
            case BANNER_CARD:
                owner.openBanner(cellData);
                break;
            default:
                // do nothing.
                break;
        }
    }
}
