/*
 * Creates and caches one CardItem per view-type number. getCardItem returns the cached item for
 * viewType.getViewTypeNo(); otherwise it builds one through the inherited reflection lookup, sets
 * its view type and stores it. Items are built with a constructor taking one ICardItemViewType.
 */
package com.peldatia.android.linedeco.ui.newcard.factory;

import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class CardItemFactory<T> extends CardFactory<CardItem<T>, ICardItemViewType> {

    public static Class<?>[] sParameterTypes = new Class<?>[] {
        ICardItemViewType.class
    };

    @Override
    protected Class<?>[] getParameterTypes() {
        return sParameterTypes;
    }

    /**
     * A null view type gives null, and an item that failed to build is not cached, so the next
     * call tries again.
     */
    public CardItem<T> getCardItem(ICardItemViewType viewType) {
        CardItem<T> cardItem = null;
        if (viewType == null) {
            return cardItem;
        }

        cardItem = getCards().get(viewType.getViewTypeNo());
        if (cardItem == null) {
            cardItem = newCardItem(viewType);
            if (cardItem != null) {
                cardItem.setCardViewType(viewType);
                getCards().put(viewType.getViewTypeNo(), cardItem);
            }
        }

        return cardItem;
    }

    public CardItem<T> newCardItem(ICardItemViewType viewType) {
        return newInstance(viewType.getCardItemClass(), viewType);
    }

}
