/*
 * Handles clicks on group cards in the featured wallpaper tab; the fragment returns it from
 * getPagingGroupClickListener. A click opens the tab's wallpaper detail only for valid cells of
 * the WALLPAPER type. Every other type is ignored.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

/**
 * WallpaperTab 안의 Group 아이템 클릭이벤트 처리.
 */
class WallpaperTabCardGroupListener implements NewCardAdapter.OnCardGroupClickListener {
    final WallpaperFeaturedTabFragment fragment;

    WallpaperTabCardGroupListener(WallpaperFeaturedTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType viewType, Object model, View view, int position) {
        // The model is cast to BaseCell, so a model of any other type throws ClassCastException.
        handleGroupClick(viewType, (BaseCell) model, view, position);
    }

    public void handleGroupClick(ICardGroupViewType viewType, BaseCell cell, View view, int position) {
        // Invalid cells stop here. The group position is passed on as modelPosition, which becomes
        // the clicked index in the cached tab list.
        if (EventCellUtil.isCellValid(cell)) {
            CellItemType cellType = CellItemType.find(cell.getItemType());
            switch (cellType) {
                case WALLPAPER:
                    fragment.openWallpaperTab(cell, position);
                    break;
            }
        }
    }
}
