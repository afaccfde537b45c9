/*
 * Group click listener for AppRecommendThemeFragment. The raw callback casts the item to BaseCell
 * and forwards it to handleGroupClick, whose body is empty, so group clicks produce no action.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class AppRecommendGroupClickListener implements NewCardAdapter.OnCardGroupClickListener{
    final AppRecommendThemeFragment fragment;

    AppRecommendGroupClickListener(AppRecommendThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType viewType, Object item, View view, int position) {
        // The cast throws ClassCastException if the adapter passes an item that is not a BaseCell.
        this.handleGroupClick(viewType, (BaseCell)item, view, position);
    }

    public void handleGroupClick(ICardGroupViewType viewType, BaseCell cell, View view, int position) {
    }
}
