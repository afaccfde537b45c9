/*
 * Group click handler for ThemeListFragment. The raw callback casts the item to BaseCell, and
 * handleGroupClick reacts only when the clicked view is the see-all button, opening that cell's
 * collection.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class SeeAllGroupClickListener implements NewCardAdapter.OnCardGroupClickListener{
    final ThemeListFragment fragment;

    SeeAllGroupClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType viewType, Object item, View view, int position) {
        this.handleGroupClick(viewType, (BaseCell)item, view, position);
    }

    public void handleGroupClick(ICardGroupViewType viewType, BaseCell cell, View view, int position) {
        // Dispatch is by view id, so clicks on any other view inside the group do nothing.
        switch (view.getId()) {
            case R.id.cc_button_see_all:
                this.fragment.openCollection(cell);
                return;
            default:
                return;
        }
    }
}
