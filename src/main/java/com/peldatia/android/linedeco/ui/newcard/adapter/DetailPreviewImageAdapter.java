/*
 * Brick adapter with a single view type for previewing BaseCell items, configured through setters
 * rather than a card manager. Callers set the group view type, which is used for every position,
 * and the item view type, which the item adapter returns. No group adapter is offered.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class DetailPreviewImageAdapter extends BrickCardAdapter<BaseCell, BaseCell> {
    private ICardGroupViewType mCardGroupViewType;
    private CardItemAdapter<BaseCell> mCardItemAdapter = new CardItemAdapterImpl(this);
    ICardItemViewType mCardItemViewType;

    /**
     * Must be called before getItemViewType, which dereferences this field without a null check.
     */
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
        return mCardGroupViewType.getViewTypeNo();
    }


    class CardItemAdapterImpl implements CardItemAdapter<BaseCell> {
        final DetailPreviewImageAdapter adapter;

        CardItemAdapterImpl(DetailPreviewImageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ICardItemViewType getCardItemViewType(int depth1Pos, int depth2Pos, int position) {
            return adapter.mCardItemViewType;
        }

        @Override
        public BaseCell getCardItem(int depth1Pos, int depth2Pos, int position) {
            // Items are looked up by depth2Pos only, and depth1Pos and position are ignored.
            return adapter.getItem(depth2Pos, false);
        }
    }

    @Override
    public CardItemAdapter<BaseCell> getCardItemAdapter() {
        return mCardItemAdapter;
    }

    @Override
    public CardGroupAdapter<BaseCell> getCardGroupAdapter() {
        return null;
    }
}
