/*
 * Abstract base for managers that turn a data list into CardMetaData rows and map view type ids to
 * cards. Each instance creates its own group factory and item factory once, and subclasses build
 * cards through the two getters.
 */
package com.peldatia.android.linedeco.ui.newcard.manager;

import com.peldatia.android.linedeco.ui.newcard.NewCard;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.factory.CardGroupFactory;
import com.peldatia.android.linedeco.ui.newcard.factory.CardItemFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

import java.util.List;

public abstract class CardManager<T, V> {
	private CardGroupFactory<T, V> mCardGroupFactory = new CardGroupFactory<T, V>();
	private CardItemFactory<V> mCardItemFactory = new CardItemFactory<V>();

	public CardGroupFactory<T, V> getCardGroupFactory() {
		return mCardGroupFactory;
	}

	public CardItemFactory<V> getCardItemFactory() {
		return mCardItemFactory;
	}

	public abstract NewCard<T, V> getCard(int viewType);

	/**
	 * lastCardMetaData is null on the first batch. In the shown subclasses it carries the position
	 * and held-back count from the previous batch.
	 */
	public abstract List<CardMetaData> getCardMetaDatas(List<T> list,
			CardMetaData lastCardMetaData, boolean remainingData);

	public abstract ICardViewType getCardViewType(int position);

	public abstract int getCardViewTypeCount();
}
