/*
 * Handles taps on card groups in WallpaperPickFragment and logs every tap through FlurryTracker
 * under WALLPAPER_TAB_CARD with the owner's tab sequence, 0 and the position. A wallpaper cell
 * first opens the wallpaper detail and a banner cell opens its scheme. Other item types are only
 * logged.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class WallpaperPickTabGroupClickListener implements NewCardAdapter.OnCardGroupClickListener {

    final WallpaperPickFragment owner;

    WallpaperPickTabGroupClickListener(WallpaperPickFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType cardType,
                                 Object cardData, View view, int position) {

        // The cast throws ClassCastException when the card data is not a BaseCell.
        handleGroupClick(cardType, (BaseCell) cardData, view, position);
    }

    public void handleGroupClick(
            ICardGroupViewType cardType, BaseCell cellData, View view, int position) {
        CellItemType itemType = CellItemType.find(cellData.getItemType());
        switch (itemType) {
            case WALLPAPER:
                owner.openWallpaperDetail(cellData, position);
                // Wallpaper taps log through logTypedEventFull with an extra false argument. The
                // banner and default branches share the same logTypedEventWithTabIds call.
                FlurryTracker.logTypedEventFull(
                        EventCode.WALLPAPER_TAB_CARD, owner.getTabSeq(),
                        0, position, false);
                break;
            case BANNER_CARD:
                owner.openBannerScheme(cellData);
                FlurryTracker.logTypedEventWithTabIds(
                        EventCode.WALLPAPER_TAB_CARD, owner.getTabSeq(),
                        0, position);
                break;
            default:
                FlurryTracker.logTypedEventWithTabIds(
                        EventCode.WALLPAPER_TAB_CARD, owner.getTabSeq(),
                        0, position);
                break;
        }
    }
}
