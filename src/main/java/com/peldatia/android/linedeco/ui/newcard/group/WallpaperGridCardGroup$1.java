package com.peldatia.android.linedeco.ui.newcard.group;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * Click listener for one grid slot. Its view type, data and positions are fixed when the slot is
 * bound.
 */
class WallpaperGridCardGroup$1 implements View.OnClickListener {
    final WallpaperGridCardGroup group;
    final ICardItemViewType viewType;
    final BaseCell itemData;
    final int groupPosition;
    final int index;

    WallpaperGridCardGroup$1(WallpaperGridCardGroup group, ICardItemViewType viewType, BaseCell itemData, int groupPosition, int index) {
        this.group = group;
        this.viewType = viewType;
        this.itemData = itemData;
        this.groupPosition = groupPosition;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Only fires when EventHelper.isClickable allows it. The slot index is passed for both of
        // the last two arguments.
        if (EventHelper.isClickable(v))
            group.mOnCardItemClickListener.onCardItemClick(viewType, itemData, v, groupPosition, index, index);
    }
}
