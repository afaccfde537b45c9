/*
 * Opens WallpaperCollectionActivity when a collection card in WallpaperCategoryFragment is
 * clicked. The intent is built with and started from that fragment.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class WallpaperCollectionItemListener implements NewCardAdapter.OnCardItemClickListener {
    final WallpaperCategoryFragment fragment;

    WallpaperCollectionItemListener(WallpaperCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object model, View view, int position, int modelPosition, int itemPosition) {
        // The model is cast to BaseCell, so any other model type throws ClassCastException.
        openCollectionActivity(viewType, (BaseCell) model, view, position, modelPosition, itemPosition);
    }

    public void openCollectionActivity(ICardItemViewType viewType, BaseCell cell, View view, int position, int modelPosition, int itemPosition) {
        Intent intent = new Intent(fragment.getActivity(), WallpaperCollectionActivity.class);
        // The cell's item seq is passed as both of the first two values. The view type, view and
        // every position are unused.
        intent.putExtras(WallpaperCollectionActivity.createArguments(cell.getItemSeq(), cell.getItemSeq(), false));
        fragment.startActivity(intent);
    }
}
