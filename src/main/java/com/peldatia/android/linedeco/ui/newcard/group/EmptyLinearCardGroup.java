/*
 * A LinearCardGroup over BaseCardItemData that adds no behaviour of its own. All setup, binding
 * and item layout are inherited unchanged.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.ui.newcard.group.base.LinearCardGroup;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;

public class EmptyLinearCardGroup extends LinearCardGroup<BaseCardItemData> {

    protected static final String TAG = EmptyLinearCardGroup.class.getSimpleName();

    public EmptyLinearCardGroup(ICardGroupViewType cardViewType) {
        super(cardViewType);
    }

}
