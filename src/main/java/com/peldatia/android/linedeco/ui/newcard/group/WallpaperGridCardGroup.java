/*
 * Lays out up to five wallpaper item slots in one group. Slot 0 goes into the main content layout,
 * slots 1–2 into one sub layout and slots 3–4 into another. setView and setItemView both run
 * setChildItem. For each slot, it asks the card item adapter for a view type and data, lets the
 * factory's card item build or reuse a view, adds new views with weight 1, and wires click
 * handling. Slots without data get a placeholder cell and a null click listener.
 * prepareMeasureView sets only the title and bottom line, binding no child items.
 */
package com.peldatia.android.linedeco.ui.newcard.group;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.bean.BaseCardItemData;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.ui.customview.FontTextView;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.factory.CardItemFactory;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public class WallpaperGridCardGroup extends CardGroup<BaseCell, BaseCell> {

    /**
     * getRootLayout and getViewIndex only map positions below this count; 5 or more give null and
     * -1.
     */
    private static final int MAX_CHILD_VIEW_COUNT = 5;

    protected CardItemFactory<BaseCell> mCardItemFactory;

    /**
     * Holds the last non-null item view type seen, across slots and calls. It fills in for slots
     * where the adapter returns null, and stays null until a non-null type has been seen.
     */
    private ICardItemViewType mViewType;

    public WallpaperGridCardGroup(ICardGroupViewType viewType) {
        mCardItemFactory = new CardItemFactory<BaseCell>();
        mViewType = null;
    }

    @Override
    public void setView(CardFactory.ViewHolder ivh, View view, ViewGroup root, int groupPosition, BaseCell card) {
        ViewHolder viewHolder = (ViewHolder) ivh;
        setChildItem(view, groupPosition, card);
        if (viewHolder.displayNameTextView != null) {
            viewHolder.displayNameTextView.setText(card.getDisplayName());
        }
        // The bottom line is shown only for a cell marked as a collage end item.
        if (card.isCollageEndItem()) {
            viewHolder.bottomMarginView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomMarginView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void prepareMeasureView(CardFactory.ViewHolder ivh, View view, int groupPosition, BaseCell card) {
        ViewHolder viewHolder = (ViewHolder) ivh;
        if (viewHolder.displayNameTextView != null) {
            viewHolder.displayNameTextView.setText(card.getDisplayName());
        }
        if (card.isCollageEndItem()) {
            viewHolder.bottomMarginView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomMarginView.setVisibility(View.GONE);
        }
    }

    @Override
    protected CardFactory.ViewHolder createViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.displayNameTextView = (FontTextView) view.findViewById(R.id.cc_textView_title);
        viewHolder.bottomMarginView = view.findViewById(R.id.cc_bottom_line_include_left_margin);
        return viewHolder;
    }

    /**
     * OnClick listener에게 이벤트를 전달해야 하는View id를 반환한다.
     *
     * @return OnClick listener에게 이벤트를 전달해야 하는View id
     */
    public int[] getOnClickViewIds() {
        return new int[] {R.id.cc_button_see_all};
    }

    @Override
    public void setItemView(View groupView, int groupPosition, BaseCell groupData) {
        setChildItem(groupView, groupPosition, groupData);
    }

    private void setChildItem(View groupView, int groupPosition, BaseCell groupData) {
        ViewGroup contentView = (ViewGroup) findContentView(groupView);
        if (contentView == null) return;

        CardMetaData cardMetaData = getCardMetaData();
        if (cardMetaData == null) return;

        // Slots at or beyond dataCount get placeholders. Example: index size 2 and child count 3
        // give 3, so slots 3 and 4 are placeholders.
        int dataCount = Math.max(cardMetaData.getIndexSize(), cardMetaData.getChildItemCount());
        for (int i = 0; i < MAX_CHILD_VIEW_COUNT; i++) {
            int slotPosition = i;
            // Adapter position of the slot's item: the metadata's starting item position plus the
            // slot offset.
            int childItemPosition = cardMetaData.getItemPosition() + i;

            LinearLayout parentContentView = getRootLayout(contentView, i);
            int viewIndex = getViewIndex(i);
            // The child already at the slot's index in its layout, if any, becomes the candidate
            // for reuse.
            View convertView = parentContentView.getChildAt(viewIndex);

            // a LinearLayout child is a container, not a reusable item view
            boolean addable = false;
            // When the slot holds nothing or only a container, the view built below is added to
            // the layout. Otherwise the existing child is rebuilt in place and not added again.
            if (convertView == null || convertView instanceof LinearLayout) {
                addable = true;
            }
            if (convertView instanceof LinearLayout) {
                convertView = null;
            }

            ICardItemViewType cardItemViewType = getCardItemAdapter().getCardItemViewType(groupPosition, childItemPosition, slotPosition);
            CardItem<BaseCell> cardItem = mCardItemFactory.getCardItem(cardItemViewType);
            // Listeners are set on the card item on every pass, before its view is built.
            cardItem.setOnCardItemClickListener(mOnCardItemClickListener);
            cardItem.setOnCardItemViewListener(mOnCardItemViewListener);
            if (cardItemViewType != null) {
                mViewType = cardItemViewType;
            } else {
                cardItemViewType = mViewType;
            }

            // The data is fetched with the adapter's own view type for the slot, even when the
            // fallback type is used for building the view.
            BaseCell cardItemData = getItemData(dataCount, slotPosition, groupPosition, childItemPosition);
            View view = cardItem.getView(convertView, contentView, childItemPosition, cardItemData, cardItemViewType);

            if (addable) {
                LinearLayout.LayoutParams cardItemLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                if (cardItemLayoutParams == null) {
                    // Params are created only when the view has none. Weight 1 then splits the
                    // layout's space equally among weighted siblings.
                    cardItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                cardItemLayoutParams.weight = 1f;
                view.setLayoutParams(cardItemLayoutParams);
                // Inserting at the slot's index keeps slot order within each sub layout.
                parentContentView.addView(view, getViewIndex(i));
            }

            if (mOnCardItemClickListener != null) {
                // Placeholder slots are passed a null listener instead of one that reports item
                // clicks.
                if (isDummyData(cardItemData)) {
                    EventHelper.setOnClickListener(view, cardItem.getOnClickViewIds(), null);
                } else {
                    // Captured as final for the anonymous listener, after any fallback to
                    // mViewType has been applied.
                    final ICardItemViewType viewType = cardItemViewType;
                    EventHelper.setOnClickListener(view, cardItem.getOnClickViewIds(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (EventHelper.isClickable(v))
                                        mOnCardItemClickListener.onCardItemClick(viewType, cardItemData, v, groupPosition, slotPosition, slotPosition);
                                }
                            });
                }
            }
        }

        // The content view is hidden only when it has no child views at all.
        contentView.setVisibility((contentView.getChildCount() > 0) ? View.VISIBLE : View.GONE);

        contentView.requestLayout();
        // After the layout request, a redraw is posted for the next animation frame.
        ViewCompat.postInvalidateOnAnimation(contentView);
    }

    private boolean isDummyData(BaseCardItemData data) {
        // A cell counts as a placeholder when it is null or its display name is null. This matches
        // getDummyData's null name, and a real cell with a null name is treated the same way.
        if (data == null || data.getDisplayName() == null) {
            return true;
        }
        return false;
    }

    private BaseCell getItemData(int dataSize, int index, int groupPosition, int childItemPosition) {
        BaseCell cardItemData;
        // Only slots below dataSize query the adapter. Before the data is fetched, the slot type's
        // card item is told whether this pass is measure-only. A null from the adapter also falls
        // back to a placeholder.
        if (dataSize > index) {
            CardItemAdapter<BaseCell> adapter = getCardItemAdapter();
            ICardItemViewType cardItemViewType = adapter.getCardItemViewType(groupPosition, childItemPosition, index);
            mCardItemFactory.getCardItem(cardItemViewType).setMeasuredOnly(isMeasuredOnly());
            cardItemData = adapter.getCardItem(groupPosition, childItemPosition, index);
            if (cardItemData == null) {
                cardItemData = getDummyData();
            }
        } else {
            cardItemData = getDummyData();
        }
        return cardItemData;
    }

    /**
     * Placeholder cell for grid slots without data.
     */
    private BaseCell getDummyData() {
        // Each call builds a new anonymous cell with a null thumbnail, a null name and color 0.
        return new BaseCell() {

            @Override
            public String getThumbnailUrl() {
                return null;
            }

            @Override
            public String getDisplayName() {
                return null;
            }

            @Override
            public int getColor() {
                return 0;
            }
        };
    }

    /**
     * Slot 0 maps to the layout that findContentView returns for the content view, slots 1–2 to
     * cc_sub_content1 and slots 3–4 to cc_sub_content2. A null view or a position of 5 or more
     * gives null.
     */
    private LinearLayout getRootLayout(View contentView, int position) {
        LinearLayout layout = null;
        if (contentView != null && position < MAX_CHILD_VIEW_COUNT) {
            if (position < 1) {
                layout = (LinearLayout) findContentView(contentView);
            } else if (position < 3) {
                layout = (LinearLayout) contentView.findViewById(R.id.cc_sub_content1);
            } else if (position < 5) {
                layout = (LinearLayout) contentView.findViewById(R.id.cc_sub_content2);
            }
        }
        return layout;
    }

    /**
     * Index within the slot's layout: 0→0, 1→0, 2→1, 3→0, 4→1, and -1 for 5 or more.
     */
    private int getViewIndex(int position) {
        int index = -1;
        if (position < MAX_CHILD_VIEW_COUNT) {
            if (position < 1) {
                index = 0;
            } else if (position < 3) {
                index = position - 1;
            } else if (position < 5) {
                index = position - 3;
            }
        }
        return index;
    }

    /**
     * Caches the title and bottom line views found in createViewHolder, for use by setView and
     * prepareMeasureView.
     */
    static class ViewHolder extends CardFactory.ViewHolder {
        public FontTextView displayNameTextView;
        public View bottomMarginView;

        ViewHolder() {
        }
    }
}
