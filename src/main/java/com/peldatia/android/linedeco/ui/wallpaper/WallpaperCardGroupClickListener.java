/*
 * Forwards card clicks in the category's card adapter to
 * WallpaperCategoryFragment.openWallpaperDetail, passing the clicked cell and its group position.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * After clicking item from card adapter of category.
 */
class WallpaperCardGroupClickListener implements NewCardAdapter.OnCardGroupClickListener {
    final WallpaperCategoryFragment handler;

    /**
     * @param handler Handler to actually handle event
     */
    WallpaperCardGroupClickListener(WallpaperCategoryFragment handler) {
        this.handler = handler;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType rowGroupCard, Object item, View targetView, int groupPosition) {
        // The adapter hands the item as Object, and it must be a BaseCell for this cast.
        handleGroupClick(rowGroupCard, (BaseCell) item, targetView, groupPosition);
    }

    public void handleGroupClick(ICardGroupViewType rowGroupCard, BaseCell item, View targetView, int groupPosition) {
        // The card group view and the target view are dropped here. Only the cell and position
        // reach the fragment.
        handler.openWallpaperDetail(item, groupPosition);
    }

}
