/*
 * Header adapter for a tab. It fetches page 1 of the tab's top cells, and NonPagingResponseHandler
 * fills this adapter and forwards the result through loadListener. It also expands collection
 * cards in place: it unhides the cells a card covers, flags the last revealed one as the
 * collection or collage end, switches the card to its clicked state, and tells the supplied
 * listener to refresh the row. loadListener and randomSeed are package fields that the response
 * handler reads and writes.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.CellItemType;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.DataView;
import com.peldatia.android.linedeco.ui.newcard.NewCard;
import com.peldatia.android.linedeco.ui.newcard.adapter.BrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

import java.util.List;

class NonPagingTabItemAdapter extends TabItemBrickCardAdapter {

    private final ResultCallback<BaseCellList> responseHandler = new NonPagingResponseHandler(this);

    private int tabId;

    /**
     * Must be set before requestData; the response handler skips every callback while it is null.
     */
    DataView<BaseCellList> loadListener;

    /**
     * Starts at 0 and is replaced by each non-null response's seed, which the next request then
     * sends.
     */
    int randomSeed = 0;

    public NonPagingTabItemAdapter(DecoType decoType, int tabId) {
        super(decoType, false);
        this.tabId = tabId;
    }

    @Override
    public int getAdapterViewId() {
        return 1;
    }


    public void setLoadListener(DataView<BaseCellList> loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void requestData() {

        if (loadListener != null) {
            loadListener.onLoading();
        }

        // Always page 1; pages after the first are loaded by PagingTabItemAdapter.
        ApiManager.fetchTopCells(tabId, 1, randomSeed, responseHandler);
    }

    public void hideCollectionItems(CellItemType bindItemType, int bindItemIndex, BrickCardAdapter.IHiddenDataListener hiddenDataListener) {
        // When the position has no card metadata, nothing changes and the listener is not called.
        final NewCard.CardMetaData cardMetaData = getCardMetaData(bindItemIndex);
        if (cardMetaData != null) {
            switch (bindItemType) {
                case WALLPAPER_COLLECTION:
                case WALLPAPER_HEADIMAGE_COLLECTION:
                case THEME_COLLECTION:
                case ICON_COLLECTION:
                case WALLPAPER_COLLAGE_COLLECTION:
                    // subList's end is exclusive, so this covers positions startIndex through
                    // endIndex - 1 of the full list.
                    final List<BaseCell> itemList = getItemList().subList(cardMetaData.getStartIndex(), cardMetaData.getEndIndex());
                    int collectionEndIndex = -1;
                    for (BaseCell cell : itemList) {
                        // Maps each cell back to its position in the full list. indexOf returns
                        // the first equal element's index.
                        int itemIndex = getItemList().indexOf(cell);

                        // Keeps the last hidden cell at or after the clicked position. For
                        // example, range 3–8 with cells 6 and 7 hidden and bindItemIndex 5 gives
                        // 7.
                        if (cell.isHidden() && bindItemIndex <= itemIndex) {
                            collectionEndIndex = itemIndex;
                        }
                        // Every cell in the range ends up visible, whether or not it was hidden.
                        cell.setHidden(false);
                    }
                    // -1 means no hidden cell was found at or after the card, so no end flag is
                    // set.
                    if (collectionEndIndex > -1 && collectionEndIndex < getItemList().size()) {
                        BaseCell collectionEndCell = getItemList().get(collectionEndIndex);
                        if (bindItemType == CellItemType.WALLPAPER_COLLAGE_COLLECTION) {
                            collectionEndCell.setCollageEndItem(true);
                        } else {
                            collectionEndCell.setCollectionEndItem(true);
                        }
                    }
                    // After this, the fragment routes a click on the same card to its see-all
                    // branch instead of expanding again.
                    cardMetaData.setType(ICardViewType.VirtualCardViewType.MORE_ITEM_CLICKED);
                    updateItems(itemList, bindItemIndex);
                    break;
                case TAG_BANNER_MORE_COLLECTION:
                    BaseCell itemData = getItem(bindItemIndex);
                    if (itemData != null) {
                        // Sets the loop count to the card's child item count. In this case the
                        // listener is notified here and again after the switch.
                        cardMetaData.setLoopCount(cardMetaData.getChildItemCount());
                        hiddenDataListener.notifyChanged();
                    }
                    break;
            }
            hiddenDataListener.notifyChanged();
        }
    }

}
