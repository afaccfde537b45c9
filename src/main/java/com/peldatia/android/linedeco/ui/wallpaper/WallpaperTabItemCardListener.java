/*
 * Handles clicks on items inside cards of the featured wallpaper tab's paging list; the fragment
 * returns it from getPagingItemClickListener. Valid cells of the three wallpaper collection types
 * open their collection. Valid banner cards go to the fragment's cell click handling. Other types
 * are ignored.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

/**
 * 카드 안의 아이템들의 클릭이벤트 처리.
 */
class WallpaperTabItemCardListener implements NewCardAdapter.OnCardItemClickListener {
    final WallpaperFeaturedTabFragment fragment;

    WallpaperTabItemCardListener(WallpaperFeaturedTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object model, View view, int position, int modelPosition, int itemPosition) {
        // The model is cast to BaseCell, so a different model type throws ClassCastException.
        handleItemClick(viewType, (BaseCell) model, view, position, modelPosition, itemPosition);
    }

    public void handleItemClick(ICardItemViewType viewType, BaseCell cell, View view, final int position, final int modelPosition, final int itemPosition) {
        if (EventCellUtil.isCellValid(cell)) {
            CellItemType cellType = CellItemType.find(cell.getItemType());

            switch (cellType) {
                case WALLPAPER_COLLECTION:
                case WALLPAPER_HEADIMAGE_COLLECTION:
                case WALLPAPER_COLLAGE_COLLECTION:

                    fragment.openCollection(cell);
                    // The collection event is logged with the cell's seq and -1 as position.
                    FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_CARD_COLLECTION, fragment.getTabSeq(), cell.getItemSeq(), -1);

                    break;

                case BANNER_CARD:
                    fragment.onCellClick(cell);

                    // Banner card clicks are logged as a tab card event with 0 in place of a seq
                    // and with the card's modelPosition.
                    FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_CARD, fragment.getTabSeq(), 0, modelPosition);

                    break;
            }
        }
    }

}
