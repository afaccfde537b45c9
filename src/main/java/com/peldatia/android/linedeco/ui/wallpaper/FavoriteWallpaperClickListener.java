/*
 * Routes a click on a card in the liked-wallpaper list to FavoriteWallpaperFragment.openDetail,
 * which opens that single wallpaper's detail screen. The view, view type and position arguments
 * are ignored.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class FavoriteWallpaperClickListener implements NewCardAdapter.OnCardItemClickListener {
    final FavoriteWallpaperFragment fragment;

    FavoriteWallpaperClickListener(FavoriteWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object model, View view, int position, int modelPosition, int itemPosition) {
        // The model must be a BaseWallpaper, or the cast throws ClassCastException. A null model
        // reaches openDetail and fails when its seq is read.
        onWallpaperItemClick(viewType, (BaseWallpaper) model, view, position, modelPosition, itemPosition);
    }


    public void onWallpaperItemClick(ICardItemViewType viewType, BaseWallpaper wallpaper, View view, int position, int modelPosition, int itemPosition) {
        fragment.openDetail(wallpaper);
    }
}
