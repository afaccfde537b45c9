package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

import com.peldatia.android.linedeco.ui.newcard.CardItem;

/**
 * A view type that CardItemFactory builds a card item for: the item class, its layout and its
 * style.
 */
public interface ICardItemViewType extends ICardViewType {

    Class<? extends CardItem<?>> getCardItemClass();

    int getCardItemLayoutResId();

    int getCardItemStyle();

    ICardItemViewType getCardItemViewType();
}
