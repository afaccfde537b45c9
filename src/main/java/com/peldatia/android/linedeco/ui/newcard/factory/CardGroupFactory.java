/*
 * Creates and caches one CardGroup per view-type number. getCardGroup returns the cached group for
 * viewType.getViewTypeNo(); otherwise it builds one through the inherited reflection lookup, sets
 * its view type and stores it. Groups are built with a constructor taking one ICardGroupViewType.
 */
package com.peldatia.android.linedeco.ui.newcard.factory;

import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

public class CardGroupFactory<T, V> extends CardFactory<CardGroup<T, V>, ICardGroupViewType> {

    public static Class<?>[] sParameterTypes = new Class<?>[] {
        ICardGroupViewType.class
    };


    @Override
    protected Class<?>[] getParameterTypes() {
        return sParameterTypes;
    }

    /**
     * A null view type gives null, and a group that failed to build is not cached, so the next
     * call tries again.
     */
    public CardGroup<T, V> getCardGroup(ICardGroupViewType viewType) {
        CardGroup<T, V> ret = null;
        if (viewType == null) {
            return ret;
        }

        ret = getCards().get(viewType.getViewTypeNo());
        if (ret == null) {
            ret = newCardGroup(viewType);
            if (ret != null) {
                ret.setCardViewType(viewType);
                getCards().put(viewType.getViewTypeNo(), ret);
            }
        }

        return ret;
    }

    public CardGroup<T, V> newCardGroup(ICardGroupViewType viewType) {
        return newInstance(viewType.getCardGroupClass(), viewType);
    }

}
