/*
 * Routes card item clicks on ThemeListFragment by view type and then by cell type. A virtual
 * more-collection card opens a collection. Otherwise a valid cell goes to the fragment's item
 * click handling for THEME items or opens a banner for BANNER_BAR items, and all other types are
 * ignored.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

class ThemeFeaturedItemClickListener implements NewCardAdapter.OnCardItemClickListener{
    final ThemeListFragment fragment;

    ThemeFeaturedItemClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object item, View view, int position, int itemIndex, int subItemIndex) {
        this.handleItemClick(viewType, (BaseCell)item, view, position, itemIndex, subItemIndex);
    }

    public void handleItemClick(ICardItemViewType viewType, BaseCell cell, View view, int position, int itemIndex, int subItemIndex) {
        if(viewType.getViewTypeNo() == ICardViewType.VirtualCardViewType.MORE_COLLECTION.ID) {
            // When position is -1 the clicked cell itself is used; otherwise the adapter's item at
            // that position is the one opened.
            BaseCell collectionCell = position != -1?(BaseCell)this.fragment.getAdapter().getItem(position):cell;
            this.fragment.openCollection(collectionCell);
        } else if(EventCellUtil.isCellValid(cell)) {
            // The raw item type is mapped through CellItemType.find before the switch dispatches
            // on it.
            switch(CellItemType.find(cell.getItemType())) {
                case THEME:
                    this.fragment.onCardItemClick(cell, position, itemIndex);
                    break;
                case BANNER_BAR:
                    this.fragment.openBanner(cell);
                    break;
                default:
                    break;
            }
        }

    }
}
