/*
 * Card adapter in which every real item shares one collection view type, supplied by a
 * CollectionCardManager built from the DecoType and column count. Virtual cards, recognised from
 * the card metadata, keep their own type ID instead. The group and item helper adapters expose the
 * adapter's items with that same collection view type.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.manager.CollectionCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.Helper;

public class CollectionCardAdapter<T> extends NewCardAdapter<T, T> {
    private CardGroupAdapter<T> mCardGroupAdapter = new CardGroupAdapterImpl(this);
    private CardItemAdapter<T> mCardItemAdapter = new CardItemAdapterImpl(this);

    public CollectionCardAdapter(DecoType decoType, int cols) {
        // Defaults to no fading.
        this(decoType, false, cols);
    }

    public CollectionCardAdapter(DecoType decoType, boolean isUsingFading, int cols) {
        super(isUsingFading);
        this.setCardManager(new CollectionCardManager<T>(decoType, cols));
    }

    final CollectionCardManager<T> getCollectionCardManager() {
        return (CollectionCardManager<T>) getCardManager();
    }

    @Override
    public int getViewTypeCount() {
        return getCardManager().getCardViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // 가상 카드인 경우 해당 카드 타입의 ID를 사용한다
        CardMetaData cardMetaData = getCardMetaData(position);
        if (cardMetaData != null && Helper.isVirtualCardViewType(cardMetaData.getType())) {
            return cardMetaData.getType().ID;
        }
        ICardGroupViewType viewType = getCollectionCardManager().getCollectionViewType();
        // Returns 0 when the manager supplies no collection view type.
        return viewType != null ? viewType.getViewTypeNo() : 0;
    }

    class CardGroupAdapterImpl implements CardGroupAdapter<T> {
        final CollectionCardAdapter adapter;

        CardGroupAdapterImpl(CollectionCardAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ICardGroupViewType getCardGroupViewType(int position) {
            // Position is ignored because all groups share the collection view type.
            return adapter.getCollectionCardManager().getCollectionViewType();
        }

        @Override
        public T getCardGroup(int position) {
            // Unchecked cast that relies on the stored items really being of type T.
            return (T) adapter.getItem(position);
        }
    }

    @Override
    public CardGroupAdapter<T> getCardGroupAdapter() {
        return mCardGroupAdapter;
    }

    @Override
    public CardItemAdapter<T> getCardItemAdapter() {
        return mCardItemAdapter;
    }

    class CardItemAdapterImpl implements CardItemAdapter<T> {
        final CollectionCardAdapter adapter;

        CardItemAdapterImpl(CollectionCardAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ICardItemViewType getCardItemViewType(int depth1Pos, int depth2Pos, int position) {
            // The cast assumes the collection view type also implements ICardItemViewType. If it
            // does not, a ClassCastException is thrown here.
            return (ICardItemViewType) adapter.getCollectionCardManager().getCollectionViewType();
        }

        @Override
        public T getCardItem(int depth1Pos, int depth2Pos, int position) {
            // Items are looked up by depth2Pos alone, and depth1Pos and position are ignored.
            return (T) adapter.getItem(depth2Pos, false);
        }
    }
}
