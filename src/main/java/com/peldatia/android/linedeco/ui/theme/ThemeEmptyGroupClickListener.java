/*
 * Group click listener for the theme tab's banner area that takes no action. It checks the cell
 * and returns whether or not the cell is valid, so group taps there have no effect.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.util.EventCellUtil;

/**
 * 아무것도 안하는 그룹 클릭 리스너
 */
class ThemeEmptyGroupClickListener implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {
    final ThemeTabFragment fragment;

    ThemeEmptyGroupClickListener(ThemeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType cardViewType, BaseCell cell, View view, int viewType) {
        // viewType is passed as position, which the handler does not use.
        handleGroupClick(cardViewType, cell, view, viewType);
    }

    public void handleGroupClick(ICardGroupViewType group, BaseCell cell, View v, int position) {
        if (!EventCellUtil.isCellValid(cell)) {
            return;
        }
    }
}
