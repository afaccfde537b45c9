/*
 * Opens WallpaperCollectionActivity for a tapped collection card, then logs the end-card
 * collection event. The cell's item sequence fills both sequence arguments of createArguments, and
 * the activity is started from the fragment's host activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class WallpaperCollectionClickListener implements NewCardAdapter.OnCardItemClickListener {
    final WallpaperDetailFragment fragment;

    WallpaperCollectionClickListener(WallpaperDetailFragment wallpaperDetailFragment) {
        this.fragment = wallpaperDetailFragment;
    }

    @Override
    public void onCardItemClick(ICardItemViewType cardItemViewType, Object obj, View view, int groupPosition, int itemPosition, int itemType) {
        openCollection(cardItemViewType, (BaseCell) obj, view, groupPosition, itemPosition, itemType);
    }

    public void openCollection(ICardItemViewType cardItemViewType, BaseCell baseCell, View view, int groupPosition, int itemPosition, int itemType) {
        Intent intent = new Intent(this.fragment.getActivity(), WallpaperCollectionActivity.class);
        // The same item sequence is passed as both the first and the second argument, with false
        // as the flag.
        intent.putExtras(WallpaperCollectionActivity.createArguments(baseCell.getItemSeq(), baseCell.getItemSeq(), false));
        this.fragment.getActivity().startActivity(intent);
        // Logging follows startActivity, so an exception while starting skips the event.
        FlurryTracker.logTypedEventWithIds(EventCode.WALLPAPER_END_CARD_COLLECTION, baseCell.getItemSeq(), -1);
    }
}
