/*
 * Specialises the card adapter for server cells, where a row's cell and its sub-cells are both
 * BaseCell. The cell's item type code is resolved to a CellItemType, and the tab card manager
 * turns that into a view type. That resolution serves the row view type as well as the group and
 * item adapters that the base class gives to each card.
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
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

public class TabItemBrickCardAdapter extends BrickCardAdapter<BaseCell, BaseCell> {

    public TabItemBrickCardAdapter(DecoType decoType) {
        this(decoType, false);
    }

    /**
     * The animation flag goes to the parent chain, and the tab card manager built for this deco
     * type becomes the adapter's card manager.
     */
    public TabItemBrickCardAdapter(DecoType decoType, boolean enablePublishingAnim) {
        super(enablePublishingAnim);
        setCardManager(new TabItemCardManager(decoType));
    }

    /**
     * Group side: a card asks it for the view type and the cell at a row position.
     */
    private CardGroupAdapter<BaseCell> mCardGroupAdapter = new CardGroupAdapter<BaseCell>() {
        @Override
        public ICardGroupViewType getCardGroupViewType(int position) {
            BaseCell groupCardItem = getItem(position);
            CellItemType cellItemType = groupCardItem != null ? CellItemType.find(groupCardItem.getItemType()) : null;
            // A missing cell or an unknown item type code is an error here, unlike
            // getItemViewType, which falls back to 0.
            if (cellItemType == null) {
                throw new IllegalStateException("CellItemType is NULL");
            }
            return getTabItemCardManager().getTabItemViewType(cellItemType);
        }

        @Override
        public BaseCell getCardGroup(int position) {
            return getItem(position);
        }
    };

    private CardItemAdapter<BaseCell> mCardAdapter = new CardItemAdapter<BaseCell>() {
        @Override
        public ICardItemViewType getCardItemViewType(int groupPosition, int subSectionPosition, int subItemPosition) {
            BaseCell groupCardItem = getItem(groupPosition);
            CellItemType cellItemType = groupCardItem != null ? CellItemType.find(groupCardItem.getItemType()) : null;
            if (cellItemType == null) {
                throw new IllegalStateException("CellItemType is NULL");
            }
            // The same lookup as the group side, cast to the item view type interface.
            return (ICardItemViewType) getTabItemCardManager().getTabItemViewType(cellItemType);
        }

        @Override
        public BaseCell getCardItem(int groupPosition, int subSectionPosition, int subItemPosition) {
            BaseCell sectionBaseCell = getItem(groupPosition);
            if(sectionBaseCell == null) {
                return null;
            }

            // Example: a cell with 2 sub-items gives sub-item 1 for subItemPosition 1 and null for
            // 2; a cell without a sub-item list also gives null.
            return sectionBaseCell.getSubItems() != null && sectionBaseCell.getSubItems().size() > subItemPosition ? sectionBaseCell.getSubItems().get(subItemPosition) : null;
        }
    };

    final TabItemCardManager getTabItemCardManager() {
        return (TabItemCardManager) getCardManager();
    }

    /**
     * Android's adapter contract expects every getItemViewType result to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return getCardManager().getCardViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        CardMetaData cardMetaData = getCardMetaData(position);
        // Virtual rows, as judged by their metadata type, use that type's ID directly and need no
        // backing cell.
        if (cardMetaData != null && ICardViewType.Helper.isVirtualCardViewType(cardMetaData.getType())) {
            return cardMetaData.getType().ID;
        } else {
            BaseCell cellGroup = getItem(position);
            CellItemType cellItemType = cellGroup != null ? CellItemType.find(cellGroup.getItemType()) : null;
            // A missing cell yields a null CellItemType, which is passed to the manager as is; a
            // null view type maps to 0.
            ICardGroupViewType cardViewType = getTabItemCardManager().getTabItemViewType(cellItemType);
            return cardViewType != null ? cardViewType.getViewTypeNo() : 0;
        }
    }

    public void setTabType(int tabType) {
        CardAttribute tabCardAttribute = getCardAttribute();
        if (tabCardAttribute != null) {
            // Stored in the shared attributes that getView hands to every card, so all rows see
            // the same tab type until clear().
            tabCardAttribute.add(CardAttributeKey.TAB_TYPE, tabType);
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
}
