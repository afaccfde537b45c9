/*
 * Supplies, for each card group position, the group's view type and its data object.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

public interface CardGroupAdapter<T> {
    ICardGroupViewType getCardGroupViewType(int position);

    T getCardGroup(int position);
}
