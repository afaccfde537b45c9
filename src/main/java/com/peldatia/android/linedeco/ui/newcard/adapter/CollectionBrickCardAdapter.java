/*
 * Brick card adapter over BaseCell items, where each cell's item type and the column count decide
 * its layout. View types come from a TabItemCardManager built for the given DecoType, except for
 * virtual cards, which use their own type ID from the card metadata. The group adapter hands out
 * each cell with its view type, and the item adapter hands out the sub-items inside a cell. Every
 * lookup of a cell's type goes through getCellItemType, which throws instead of returning null.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.manager.TabItemCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.Helper;

public class CollectionBrickCardAdapter extends BrickCardAdapter<BaseCell, BaseCell> {
    /**
     * Column count passed along with the cell type when choosing the list view type. Both
     * constructors replace the default of 1.
     */
    private int cols = 1;
    /**
     * Both helper adapters ask for the card manager only when called, so it does not matter that
     * they are created before the constructor sets it.
     */
    private CardGroupAdapter<BaseCell> mCardGroupAdapter = new CardGroupAdapterImpl(this);
    private CardItemAdapter<BaseCell> mCardAdapter = new CardItemAdapterImpl(this);

    public CollectionBrickCardAdapter(DecoType decoType, int cols, boolean isUsingFading) {
        super(isUsingFading);
        this.setCardManager(new TabItemCardManager(decoType));
        this.cols = cols;
    }

    public CollectionBrickCardAdapter(DecoType decoType, int cols) {
        this(decoType, cols, false);
    }

    final TabItemCardManager getTabItemCardManager() {
        return (TabItemCardManager) getCardManager();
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

        CellItemType itemType = getCellItemType(position);
        // Falls back to view type number 0 when the manager has no match for this type and column
        // count.
        ICardGroupViewType viewType = getTabItemCardManager().getTabItemViewType(itemType, cols);
        return viewType != null ? viewType.getViewTypeNo() : 0;
    }

    public void setTabType(int tabType) {
        CardAttribute cardAttribute = getCardAttribute();
        if (cardAttribute != null) {
            cardAttribute.add(CardAttributeKey.TAB_TYPE, tabType);
        }
    }

    class CardGroupAdapterImpl implements CardGroupAdapter<BaseCell> {
        final CollectionBrickCardAdapter adapter;

        CardGroupAdapterImpl(CollectionBrickCardAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ICardGroupViewType getCardGroupViewType(int position) {
            CellItemType itemType = adapter.getCellItemType(position);
            // Unlike getItemViewType, this lookup uses the overload without the column count.
            return adapter.getTabItemCardManager().getTabItemViewType(itemType);
        }

        @Override
        public BaseCell getCardGroup(int position) {
            return adapter.getItem(position);
        }
    }

    @Override
    public CardGroupAdapter<BaseCell> getCardGroupAdapter() {
        return mCardGroupAdapter;
    }

    @Override
    public CardItemAdapter<BaseCell> getCardItemAdapter() {
        return mCardAdapter;
    }

    class CardItemAdapterImpl implements CardItemAdapter<BaseCell> {
        final CollectionBrickCardAdapter adapter;

        CardItemAdapterImpl(CollectionBrickCardAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ICardItemViewType getCardItemViewType(int depth1Pos, int depth2Pos, int position) {
            // A sub-item takes the view type of its parent cell at depth1Pos. depth2Pos and
            // position play no part.
            CellItemType itemType = adapter.getCellItemType(depth1Pos);
            return (ICardItemViewType) adapter.getTabItemCardManager().getTabItemViewType(itemType);
        }

        @Override
        public BaseCell getCardItem(int depth1Pos, int depth2Pos, int position) {
            BaseCell cell = adapter.getItem(depth1Pos);
            if (cell == null) {
                return null;
            }

            // Example: a cell with 3 sub-items returns null for position 3 or higher. A cell with
            // no sub-item list returns null for any position.
            if (cell.getSubItems() == null || cell.getSubItems().size() <= position) {
                return null;
            }

            return cell.getSubItems().get(position);
        }
    }

    /**
     * Throws IllegalStateException when the cell is null or its item type code matches no
     * CellItemType, so a bad cell fails during the view type lookup.
     */
    final CellItemType getCellItemType(int position) {
        BaseCell baseCell = getItem(position);
        CellItemType itemType = baseCell != null ? CellItemType.find(baseCell.getItemType()) : null;
        if (itemType == null) {
            throw new IllegalStateException("CellItemType is NULL");
        }
        return itemType;
    }

}
