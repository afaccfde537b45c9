/*
 * Receives taps on single card items, casts the tapped object to BaseCell and passes it with its
 * group position, item position and offset to handleCardItemClick, whose body leaves the screen
 * unchanged.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CardItemClickListener implements NewCardAdapter.OnCardItemClickListener {

    final WallpaperCollectionActivity activity;

    CardItemClickListener(WallpaperCollectionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCardItemClick(ICardItemViewType viewType, Object object, View view, int cardGroupPosition, int cardItemPosition, int offset) {
        // Throws ClassCastException when the tapped object is not a BaseCell.
        handleCardItemClick(viewType, (BaseCell) object, view, cardGroupPosition, cardItemPosition, offset);
    }

    public void handleCardItemClick(ICardItemViewType viewType, BaseCell cellData, View view, int cardGroupPosition, int cardItemPosition, int offset) {
        // do nothing
    }
}
