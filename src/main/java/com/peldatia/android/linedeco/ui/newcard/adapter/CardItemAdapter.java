package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

/**
 * Card group의 group 포지션과 아이템 포지션을 조합하여 item을 반환한다
 */
public interface CardItemAdapter<T> {

    /**
     * Each implementation decides which of the three positions it actually reads.
     */
    ICardItemViewType getCardItemViewType(int depth1Pos, int depth2Pos, int position);

    T getCardItem(int depth1Pos, int depth2Pos, int position);
}
