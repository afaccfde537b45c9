/*
 * Handles a tap on a card item in the tag screen by opening the collection for the tapped cell's
 * item sequence.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class TagCardItemClickListener implements OnCardItemClickListener {
	final WallpaperTagActivity activity;

	TagCardItemClickListener(WallpaperTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCardItemClick(ICardItemViewType cardItemType, Object itemData, View clickedView, int positionInAdapter, int positionInCard, int positionInGroup) {
		// The item data must be a BaseCell; any other type throws ClassCastException at this cast.
		openItem(cardItemType, (BaseCell) itemData, clickedView, positionInAdapter, positionInCard, positionInGroup);
	}

	public void openItem(ICardItemViewType cardItemType, BaseCell itemData, View clickedView, int positionInAdapter, int positionInCard, int positionInGroup) {
		// Of all the arguments, only the cell's item sequence is read; positions, view type and
		// clicked view are ignored.
		activity.openCollection(itemData.getItemSeq());
	}

}
