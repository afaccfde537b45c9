package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * Sends every card group click to the owning fragment, which fetches the full wallpaper for the
 * clicked cell. viewType and view are ignored.
 */
class WallpaperGroupClickListener3 implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {

    final WallpaperListFragment2 owner;

    WallpaperGroupClickListener3(WallpaperListFragment2 wallpaperListFragment2) {
        this.owner = wallpaperListFragment2;

    }

    @Override public void onCardGroupClick(ICardGroupViewType viewType, BaseCell data, View view, int position) {
        handleCardGroupClick(viewType, data, view, position);
    }

    public void handleCardGroupClick(ICardGroupViewType viewType, BaseCell data, View view, int position) {
        owner.fetchWallpaperBySeq(data, position);

    }

}
