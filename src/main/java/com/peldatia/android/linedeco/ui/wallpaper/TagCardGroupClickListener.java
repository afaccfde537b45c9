/*
 * Handles a tap on a card group in the tag screen by opening the wallpaper detail at the group's
 * adapter position.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

class TagCardGroupClickListener implements OnCardGroupClickListener {
	final WallpaperTagActivity activity;

	TagCardGroupClickListener(WallpaperTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCardGroupClick(ICardGroupViewType cardGroupType, Object itemData, View clickedView, int positionInAdapter) {
		// The item data must be a BaseCell; any other type throws ClassCastException here.
		openGroup(cardGroupType, (BaseCell) itemData, clickedView, positionInAdapter);
	}

	public void openGroup(ICardGroupViewType cardGroupType, BaseCell itemData, View clickedView, int positionInAdapter) {
		// Only the adapter position is used; the group type, cell and clicked view are ignored.
		activity.openWallpaperDetail(positionInAdapter);
	}
}
