/*
 * Turns a tap on a category card into a launch of WallpaperCategoryListActivity, using the owning
 * fragment both as the Intent context and to start the activity.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.linedeco.bean.serverapi.BaseCategory;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CategoryClickListener implements OnCardItemClickListener {

	final CategoryTabFragment owner;

	CategoryClickListener(CategoryTabFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCardItemClick(ICardItemViewType cardItemType, Object itemData, View clickedView, int positionInAdapter, int positionInCard, int positionInGroup) {
		// The item data must be a BaseCategory; any other type throws ClassCastException at this
		// cast.
		openCategory(cardItemType, (BaseCategory) itemData, clickedView, positionInAdapter, positionInCard, positionInGroup);
	}

	public void openCategory(ICardItemViewType cardItemType, BaseCategory itemData, View clickedView, int positionInAdapter, int positionInCard, int positionInGroup) {
		Intent intent = new Intent(owner.getActivity(), WallpaperCategoryListActivity.class);
		// Only the category's display name, sequence and type are read from the tapped item; the
		// view and the three positions are not used.
		Bundle bundle = WallpaperCategoryListActivity.createArguments(itemData.getDisplayName(), itemData.getCategorySeq(), itemData.getCategoryType(), false);
		intent.putExtras(bundle);
		// Started through the fragment rather than its activity.
		owner.startActivity(intent);
	}
}
