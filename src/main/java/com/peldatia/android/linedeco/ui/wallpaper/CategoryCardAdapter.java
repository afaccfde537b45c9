/*
 * Supplies the single-view-type card adapter for category lists: the group view type picks the
 * view type of every position, and item lookups go through a CategoryItemAdapter bound to this
 * instance.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import com.peldatia.android.linedeco.bean.serverapi.BaseCategory;
import com.peldatia.android.linedeco.ui.newcard.adapter.BrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardGroupAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

class CategoryCardAdapter extends BrickCardAdapter<BaseCategory, BaseCategory> {

	/**
	 * Created with this adapter as its owner, so item lookups read this adapter's items and its
	 * itemViewType.
	 */
	private CardItemAdapter<BaseCategory> itemAdapter = new CategoryItemAdapter(this);
	private ICardGroupViewType groupViewType;
	/**
	 * Package-private so CategoryItemAdapter can return it for every card item; stays null until
	 * setItemViewType is called.
	 */
	ICardItemViewType itemViewType;

	public CategoryCardAdapter() {

	}

	/**
	 * BrickAdapter 를 통해 만들어진 카드영역 전체를 그리기 위한 viewType
	 */
	public void setGroupViewType(ICardGroupViewType groupViewType) {
		this.groupViewType = groupViewType;
	}

	/**
	 * CardViewHolder를 만들기 위한 viewType
	 */
	public void setItemViewType(ICardItemViewType itemViewType) {
		this.itemViewType = itemViewType;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		// The position is ignored, so every row gets the same number; setGroupViewType must be
		// called first or this throws a NullPointerException.
		return groupViewType.getViewTypeNo();
	}

	@Override
	public CardItemAdapter<BaseCategory> getCardItemAdapter() {
		return itemAdapter;
	}

	@Override
	public CardGroupAdapter<BaseCategory> getCardGroupAdapter() {
		// No group adapter is supplied; only item-level card data comes from this class.
		return null;
	}
}
