/*
 * Lays out items in single-row cards of mCols columns, like the collection manager. The view type
 * is either passed in or, when absent, resolved by id from CardGroupViewType. The column count
 * comes from the constructor argument or, for a group view type, from that type's own column
 * count. getCard, getCardViewType and getCardViewTypeCount all switch on whether mCardViewType is
 * set.
 */
package com.peldatia.android.linedeco.ui.newcard.manager;

import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.Helper;

import java.util.ArrayList;
import java.util.List;

public class LinearCardManager<T> extends CardManager<T, T> {

	private int mCols;
	private ICardViewType mCardViewType;

	public LinearCardManager(int cols) {
		mCols = cols;
	}

	/**
	 * mCols stays 0 unless the type has a card group, and getCardMetaDatas needs it positive.
	 */
	public LinearCardManager(ICardViewType cardViewType) {
		mCardViewType = cardViewType;
		if (Helper.hasCardGroup(cardViewType)) {
			mCols = ((ICardGroupViewType) cardViewType).getCols();
		}
	}

	/**
	 * Only the view type is replaced; mCols keeps the value set at construction.
	 */
	public void setCardViewType(ICardViewType cardViewType) {
		mCardViewType = cardViewType;
	}

	@Override
	public CardGroup<T, T> getCard(int viewType) {
		if (mCardViewType != null) {
			ICardGroupViewType cardViewType = (ICardGroupViewType) mCardViewType.find(viewType);
			return getCardGroupFactory().getCardGroup(cardViewType);
		} else {
			return getCardGroupFactory().getCardGroup(CardGroupViewType.findById(viewType));
		}
	}

	@Override
	public List<CardMetaData> getCardMetaDatas(List<T> itemList, CardMetaData lastCardMetaData, boolean remaindData) {
		List<CardMetaData> cardMetaDatas = new ArrayList<CardMetaData>();
		CardMetaData cardMetaData;
		int col = mCols;
		int itemListSize = itemList.size();
		int lastDataPosition = (lastCardMetaData == null ? 0 : lastCardMetaData.getLastPosition());
		if (lastCardMetaData != null && lastCardMetaData.getRemindItemCount() > 0) {
			itemListSize += lastCardMetaData.getRemindItemCount();
		}
		for (int i = 0; i < itemListSize; i += col) {
			int num = Math.min(itemListSize, i + col);
			cardMetaData = new CardMetaData();
			cardMetaData.setCols(col);
			cardMetaData.setRows(1);
			cardMetaData.setStartIndex(i);
			cardMetaData.setEndIndex(num);
			cardMetaData.setLoopCount(cardMetaData.getCellCount());
			cardMetaData.setItemPosition(lastDataPosition + i);

			// Same held-back rule as the collection manager. With remaindData, a short final row
			// that follows at least one row is dropped, and its size is stored on the previous row
			// as the remind count for the next call.
			if (remaindData && !cardMetaDatas.isEmpty() && cardMetaData.getLoopCount() != cardMetaData.getIndexSize()) {
				cardMetaDatas.get(cardMetaDatas.size() - 1).setRemindItemCount(cardMetaData.getIndexSize());
				break;
			}
			cardMetaDatas.add(cardMetaData);
		}

		return cardMetaDatas;
	}

	@Override
	public ICardGroupViewType getCardViewType(int position) {
		return mCardViewType != null ? (ICardGroupViewType) mCardViewType.find(position) : CardGroupViewType.findById(position);
	}

	@Override
	public int getCardViewTypeCount() {
		return mCardViewType != null ? mCardViewType.getCount() : CardGroupViewType.values().length;
	}
}
