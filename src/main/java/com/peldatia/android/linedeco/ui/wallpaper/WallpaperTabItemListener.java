/*
 * Handles item clicks in the featured wallpaper tab's main card list; the fragment returns it from
 * computeScrollTarget. A "more" virtual card is tested first, so it works even when the cell fails
 * validation. Otherwise the cell's type picks the action: open a wallpaper inside its header
 * collection, handle a bar or tag banner, open a collection, or open a top banner's scheme.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

class WallpaperTabItemListener implements NewCardAdapter.OnCardItemClickListener {
    final WallpaperFeaturedTabFragment fragment;

    WallpaperTabItemListener(WallpaperFeaturedTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object model, View view, int position, int modelPosition, int itemPosition) {
        handleItemClick(viewType, (BaseCell) model, view, position, modelPosition, itemPosition);
    }

    public void handleItemClick(ICardItemViewType viewType, BaseCell cell, View view, final int position, final int modelPosition, final int itemPosition) {
        // The view type belongs to the MORE group when contains returns non-null for its number.
        if (ICardViewType.VirtualCardViewType.contains(ICardViewType.VirtualCardViewType.Group.MORE, viewType.getViewTypeNo()) != null) {
            // A position of -1 means the clicked cell itself is the target. Otherwise the header
            // adapter's item at that position is used; for example, position 2 takes header item
            // 2.
            final BaseCell moreCell = position != -1 ? (BaseCell) fragment.getHeaderAdapter().getItem(position) : cell;
            fragment.onVirtualCardClick(viewType, moreCell, CellItemType.WALLPAPER_COLLECTION, modelPosition);
            FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_COLLECTION , fragment.getTabSeq() , moreCell.getItemSeq(), position);
        } else if (EventCellUtil.isCellValid(cell)) {
            CellItemType cellType = CellItemType.find(cell.getItemType());
            switch (cellType) {
                case WALLPAPER:
                    // position goes in as the header index that finds the parent collection, and
                    // modelPosition goes in as the clicked index in its sub items.
                    fragment.openCollectionWallpaper(cell, position, modelPosition);
                    break;
                case BANNER_BAR:
                case BANNER_TAG:
                    fragment.onCellClickAt(cell, itemPosition);
                    break;
                case WALLPAPER_COLLECTION:
                case WALLPAPER_HEADIMAGE_COLLECTION:
                case WALLPAPER_COLLAGE_COLLECTION:

                    fragment.openCollection(cell);
                    FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_CARD_COLLECTION,fragment.getTabSeq() , cell.getItemSeq() ,-1);

                    break;
                case TOP_BANNER:
                    // A top banner opens its scheme as it is, with no Flurry event.
                    SchemeLauncher.openUrls(fragment.getActivity(), cell.getScheme());
                    break;
            }
        }
    }

}
