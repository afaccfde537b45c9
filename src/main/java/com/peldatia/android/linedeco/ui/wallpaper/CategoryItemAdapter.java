/*
 * Bridges card positions to CategoryCardAdapter items, giving every card cell the same item view
 * type from the owner.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.serverapi.BaseCategory;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CategoryItemAdapter implements CardItemAdapter {

	final CategoryCardAdapter owner;

	CategoryItemAdapter(CategoryCardAdapter owner) {
		this.owner = owner;
	}

	public BaseCategory getCategory(int cardRowIndex, int positionInCard, int positionInGroup) {
		// Only positionInCard picks the item; cardRowIndex and positionInGroup are ignored, and
		// false is passed through unchanged to getItem.
		return owner.getItem(positionInCard, false);
	}

	@Override
	public Object getCardItem(int cardRowIndex, int positionInCard, int positionInGroup) {
		return getCategory(cardRowIndex, positionInCard, positionInGroup);
	}

	@Override
	public ICardItemViewType getCardItemViewType(int cardRowIndex, int positionInCard, int positionInGroup) {
		// Read live from the owner, so a later setItemViewType call affects items fetched
		// afterwards.
		return owner.itemViewType;
	}

}
