/*
 * Non-brick card adapter with one view type for every item. As in the brick linear adapter, the
 * constructor type wins over the setters for both the list and item view types. The no-argument
 * constructor sets neither a view type nor a card manager, so the group and item view types then
 * come from the setters alone.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

public class LinearCardAdapter<T> extends NewCardAdapter<T, T> {
    ICardViewType mCardViewType;
    private ICardGroupViewType mCardGroupViewType;
    private CardItemAdapter<T> mCardItemAdapter = new CardItemAdapterImpl(this);
    ICardItemViewType mCardItemViewType;

    /**
     * Leaves mCardViewType null and sets no card manager, so getItemViewType depends on
     * setCardGroupViewType.
     */
    public LinearCardAdapter() {
    }

    public LinearCardAdapter(ICardViewType viewType) {
        this.mCardViewType = viewType;
        this.setCardManager(new LinearCardManager<T>(viewType));
    }

    public void setCardGroupViewType(ICardGroupViewType cardGroupViewType) {
        this.mCardGroupViewType = cardGroupViewType;
    }

    public void setCardItemViewType(ICardItemViewType cardItemViewType) {
        this.mCardItemViewType = cardItemViewType;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mCardViewType != null ? (mCardViewType.getViewTypeNo()) : mCardGroupViewType.getViewTypeNo();
    }


    class CardItemAdapterImpl implements CardItemAdapter<T> {
        final LinearCardAdapter adapter;

        CardItemAdapterImpl(LinearCardAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ICardItemViewType getCardItemViewType(int depth1Pos, int depth2Pos, int position) {
            // The cast throws ClassCastException if the constructor type is not also an
            // ICardItemViewType.
            return adapter.mCardViewType != null ? (ICardItemViewType) adapter.mCardViewType : adapter.mCardItemViewType;
        }

        @Override
        public T getCardItem(int depth1Pos, int depth2Pos, int position) {
            // Uses depth2Pos as the item index, and the other positions are ignored.
            return (T) adapter.getItem(depth2Pos, false);
        }
    }

    @Override
    public CardItemAdapter<T> getCardItemAdapter() {
        return mCardItemAdapter;
    }

    @Override
    public CardGroupAdapter<T> getCardGroupAdapter() {
        return null;
    }
}
