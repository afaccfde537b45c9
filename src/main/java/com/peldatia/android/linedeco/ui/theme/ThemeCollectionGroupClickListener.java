/*
 * Handles clicks on collection group headers in the theme tab. Only the see-all button reacts: it
 * opens the collection through ThemeTabFragment and logs the click.
 */
package com.peldatia.android.linedeco.ui.theme;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

/**
 * 테마 더보기 클릭리스너
 */
class ThemeCollectionGroupClickListener implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {
    final ThemeTabFragment fragment;

    ThemeCollectionGroupClickListener(ThemeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType cardViewType, BaseCell cell, View view, int viewType) {
        // The fourth argument, viewType here, arrives in handleGroupClick as position and is the
        // value that gets logged.
        handleGroupClick(cardViewType, cell, view, viewType);
    }

    public void handleGroupClick(ICardGroupViewType cardViewType, BaseCell item, View v, int position) {
        // Dispatch is by the clicked view's id, so clicks on any other view in the group do
        // nothing.
        switch (v.getId()) {
            case R.id.cc_button_see_all:
                fragment.openCollection(item);
                FlurryTracker.logTypedEventWithTabIds(EventCode.PACK_TAB_COLLECTION, fragment.getTabSeq(), item.getItemSeq(), position);
                break;
        }
    }
}
