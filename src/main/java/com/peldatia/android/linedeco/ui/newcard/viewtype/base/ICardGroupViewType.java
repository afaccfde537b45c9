package com.peldatia.android.linedeco.ui.newcard.viewtype.base;

import com.peldatia.android.linedeco.ui.newcard.CardGroup;

/**
 * A view type that CardGroupFactory builds a card group for: the group class, its layout, its
 * style and the grid it lays its items in.
 */
public interface ICardGroupViewType extends ICardViewType {

    Class<? extends CardGroup<?, ?>> getCardGroupClass();

    int getCardGroupLayoutResId();

    int getCardGroupStyle();

    ICardGroupViewType getCardGroupViewType();

    int getCols();

    int getRows();
}
