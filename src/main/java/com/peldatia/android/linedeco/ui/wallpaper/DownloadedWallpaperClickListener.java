/*
 * Routes a click on a card in the downloaded-wallpaper list to the owning fragment, which opens
 * the detail screen for that one wallpaper. The view, view type and all three position arguments
 * are ignored.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class DownloadedWallpaperClickListener implements NewCardAdapter.OnCardItemClickListener {
    final DownloadedWallpaperFragment fragment;

    DownloadedWallpaperClickListener(DownloadedWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object model, View view, int position, int modelPosition, int itemPosition) {
        // The model must be a BaseWallpaper, or the cast throws ClassCastException. A null model
        // passes the cast but fails once openDetail reads its seq.
        onWallpaperItemClick(viewType, (BaseWallpaper) model, view, position, modelPosition, itemPosition);
    }


    public void onWallpaperItemClick(ICardItemViewType viewType, BaseWallpaper wallpaper, View view, int position, int modelPosition, int itemPosition) {
        fragment.openDetail(wallpaper);
    }
}
