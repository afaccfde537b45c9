/*
 * Handles clicks on the buttons of a group card in the featured wallpaper tab; the fragment
 * returns it from addFooter. It chooses the action from the clicked view's id rather than from the
 * cell's type, and it does not check the cell's validity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class WallpaperTabGroupListener implements NewCardAdapter.OnCardGroupClickListener {
    final WallpaperFeaturedTabFragment fragment;

    WallpaperTabGroupListener(WallpaperFeaturedTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType viewType, Object model, View view, int position) {
        handleGroupClick(viewType, (BaseCell) model, view, position);
    }

    public void handleGroupClick(ICardGroupViewType viewType, BaseCell cell, View view, final int position) {
        // The see-all button opens the cell's collection and logs its seq with the group position.
        // The more button hands the view type and position to onCollectionMoreClick. Any other
        // view id does nothing.
        switch (view.getId()) {
            case R.id.cc_button_see_all:
                fragment.openCollection(cell);

                FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_COLLECTION, fragment.getTabSeq(), cell.getItemSeq(), position);
                break;
            case R.id.cc_button_more:
                // The more click is always tagged TAG_BANNER_MORE_COLLECTION, whatever the cell's
                // own type.
                fragment.onCollectionMoreClick(viewType, CellItemType.TAG_BANNER_MORE_COLLECTION, position);
                break;
        }
    }
}
