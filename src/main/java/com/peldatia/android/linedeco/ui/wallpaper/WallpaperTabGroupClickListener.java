/*
 * Handles clicks on wallpaper tab card groups by the id of the clicked view. Only the see-all
 * button acts: it opens the group's collection in the tab fragment and logs a tab-collection
 * event.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class WallpaperTabGroupClickListener implements NewCardAdapter.OnCardGroupClickListener<BaseCell> {

    final WallpaperTabFragment tabFragment;

    WallpaperTabGroupClickListener(WallpaperTabFragment tabFragment) {
        super();
        this.tabFragment = tabFragment;
    }

    @Override
    public void onCardGroupClick(ICardGroupViewType groupViewType, BaseCell baseCell, View v, int position) {
        handleGroupClick(groupViewType, baseCell, v, position);
    }

    public void handleGroupClick(ICardGroupViewType groupViewType, BaseCell baseCell, View v, int position) {
        // Clicks on any other view id fall through with no effect.
        switch (v.getId()) {
            case R.id.cc_button_see_all:
                tabFragment.openCollection(baseCell);
                // The event carries the tab's sequence, the cell's item sequence and the group
                // position.
                FlurryTracker.logTypedEventWithTabIds(EventCode.WALLPAPER_TAB_COLLECTION, tabFragment.getTabSeq(), baseCell.getItemSeq(), position);
                break;
        }
    }
}
