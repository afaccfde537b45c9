package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * Sends every card group click to the owning fragment, which fetches the full wallpaper for the
 * clicked cell. viewType and view are ignored.
 */
class WallpaperPickListGroupClickListener implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {

    final WallpaperPickListFragment owner;

    WallpaperPickListGroupClickListener(WallpaperPickListFragment wallpaperPickListFragment) {
        this.owner = wallpaperPickListFragment;

    }

    @Override public void onCardGroupClick(ICardGroupViewType viewType, BaseCell data, View view, int position) {
        handleCardGroupClick(viewType, data, view, position);
    }

    public void handleCardGroupClick(ICardGroupViewType viewType, BaseCell data, View view, int position) {
        owner.fetchWallpaperBySeq(data, position);

    }

}
