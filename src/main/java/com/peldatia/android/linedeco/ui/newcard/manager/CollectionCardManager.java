/*
 * Lays out collection items in single-row cards of a fixed column count. The card view type is
 * looked up from the deco type and column count on every call rather than stored. When that lookup
 * finds nothing, the manager yields no rows, clears the caller's list and reports one view type.
 * getCard resolves an id through the same lookup before asking the group factory.
 */
package com.peldatia.android.linedeco.ui.newcard.manager;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.viewtype.CollectionViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

import java.util.ArrayList;
import java.util.List;

public class CollectionCardManager<T> extends CardManager<T, T> {

	private final int mCols;
	private final DecoType mDecoType;

	public CollectionCardManager(DecoType decoType, int cols) {
		mDecoType = decoType;
		mCols = cols;
	}

	@Override
	public CardGroup<T, T> getCard(int viewType) {
		ICardGroupViewType cardViewType = getCardViewType(viewType);
		return getCardGroupFactory().getCardGroup(cardViewType);
	}

	@Override
	public List<CardMetaData> getCardMetaDatas(List<T> itemList, CardMetaData lastCardMetaData, boolean remaindData) {
		List<CardMetaData> cardMetaDatas = new ArrayList<CardMetaData>();
		CardMetaData cardMetaData;
		if (getCollectionViewType() != null) {
			// mCols must be positive, since the loop advances by it. With 7 items and 3 columns,
			// rows cover [0,3), [3,6) and [6,7). With remaindData the last row is dropped and the
			// second row's remind count becomes 1.
			int col = mCols;
			int itemListSize = itemList.size();
			int lastDataPosition = (lastCardMetaData == null ? 0 : lastCardMetaData.getLastPosition());
			// A remind count from the previous call widens the range, so the held-back items are
			// counted into this batch.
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

				// With remaindData set, a short final row is not emitted unless it is the only row. Its
				// size goes onto the previous row as the remind count for the next call to pick up.
				if (remaindData && cardMetaData.getLoopCount() != cardMetaData.getIndexSize() && !cardMetaDatas.isEmpty()) {
					cardMetaDatas.get(cardMetaDatas.size() - 1).setRemindItemCount(cardMetaData.getIndexSize());
					break;
				}
				cardMetaDatas.add(cardMetaData);
			}
		} else {
			itemList.clear(); // 생성되지 않는 레이아웃의 경우 데이터 정보를 클리어한다.
		}

		return cardMetaDatas;
	}

	public ICardGroupViewType getCollectionViewType() {
		ICardGroupViewType result = CollectionViewType.findByViewType(mDecoType, mCols);
		return result;
	}

	@Override
	public ICardGroupViewType getCardViewType(int position) {
		ICardGroupViewType cardGroupViewType = getCollectionViewType();
		return cardGroupViewType == null ? null : (ICardGroupViewType) cardGroupViewType.find(position);
	}

	@Override
	public int getCardViewTypeCount() {
		ICardGroupViewType cardGroupViewType = getCollectionViewType();
		// Even with no matching view type, one type is still reported.
		return cardGroupViewType == null ? 1 : cardGroupViewType.getCount();
	}
}
