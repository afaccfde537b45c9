/*
 * Dispatches clicks on wallpaper tab card items. A virtual more-collection item opens a
 * collection. Any other item is first validated by EventCellUtil, then routed by its item type to
 * a wallpaper click, a banner, or a collection, and each collection opening is logged.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

class WallpaperTabItemClickListener implements NewCardAdapter.OnCardItemClickListener<BaseCell> {

    final WallpaperTabFragment tabFragment;

    WallpaperTabItemClickListener(WallpaperTabFragment tabFragment) {
        super();
        this.tabFragment = tabFragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType itemViewType, BaseCell baseCell, View view, int groupPosition, int childPosition, int absoluteChildPosition) {
        handleItemClick(itemViewType, baseCell, view, groupPosition, childPosition, absoluteChildPosition);
    }

    public void handleItemClick(ICardItemViewType itemViewType, BaseCell baseCell, View v, int groupPosition, int childPosition, int absoluteChildPosition) {
        if (itemViewType.getViewTypeNo() == ICardViewType.VirtualCardViewType.MORE_COLLECTION.ID) {
            // When a group position is known, the group's own cell is taken from the adapter so
            // the collection opened and logged belongs to the group; with -1 the clicked cell is
            // used as is.
            if (groupPosition != -1) {
                baseCell = (BaseCell) tabFragment.getAdapter().getItem(groupPosition);
            }
            tabFragment.openCollection(baseCell);
            // Logs groupPosition here, whereas the collection cells below log childPosition.
            FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_COLLECTION, tabFragment.getTabSeq(), baseCell.getItemSeq(), groupPosition);
        } else {
            // Invalid cells stop here, before the item type is looked up.
            if (!EventCellUtil.isCellValid(baseCell)) {
                return;
            }
            CellItemType cellItemType = CellItemType.find(baseCell.getItemType());
            // Item types outside the five listed cases do nothing.
            switch (cellItemType) {
                case WALLPAPER:
                    tabFragment.onCardItemClick(baseCell, groupPosition, childPosition);
                    break;
                case BANNER_BAR:
                    tabFragment.openBanner(baseCell);
                    break;
                case WALLPAPER_COLLECTION:
                // All three collection variants share one path: open the collection, then log with
                // the child position.
                case WALLPAPER_HEADIMAGE_COLLECTION:
                case WALLPAPER_COLLAGE_COLLECTION:
                    tabFragment.openCollection(baseCell);
                    FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_COLLECTION, tabFragment.getTabSeq(), baseCell.getItemSeq(), childPosition);
                    break;
            }
        }
    }
}
