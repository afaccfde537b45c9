/*
 * Binds a card group's items straight into a plain ViewGroup content layer, one child view per
 * item, and reuses the existing children in order. setItemView reads the group's CardMetaData and
 * CardItemAdapter and asks the shared CardItemFactory for a CardItem for each index. That CardItem
 * fills the existing child or creates a new one, and a click listener that forwards to the card
 * click listener is attached. Surplus children are removed in place, and the layer is hidden when
 * no children remain. Group data and item data share the same type T.
 */
package com.peldatia.android.linedeco.ui.newcard.group.base;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory.ViewHolder;
import com.peldatia.android.linedeco.ui.newcard.factory.CardItemFactory;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public abstract class LinearCardGroup<T> extends CardGroup<T, T> {
    /**
     * Turns each item view type into the CardItem that binds it; created once per group and
     * consulted for every child index.
     */
    protected CardItemFactory<T> mCardItemFactory = null;

    public LinearCardGroup(ICardGroupViewType cardGroupViewType) {
        super();

        mCardItemFactory = new CardItemFactory<T>();
    }

    /**
     * Nothing is bound here; all content work happens in setItemView.
     */
    @Override
    public void setView(ViewHolder holder, View cardRootView, ViewGroup group, int position, T data) {
    }

    @Override
    public void setItemView(final View cardRootView, final int groupPosition, T groupItem) {
        final ViewGroup parenView = (ViewGroup) findContentView(cardRootView);

        if (parenView != null) {
            final CardMetaData cardMetaData = getCardMetaData();

            if (cardMetaData != null) {
                final CardItemAdapter<T> cardItemAdapter = getCardItemAdapter();

                // Remove unused views.
                int childItemCount = Math.max(parenView.getChildCount(), cardMetaData.getLoopCount());
                // Indexes below indexCount are bound and those at or above it are removed. The
                // loop bound is the larger of the child count and loopCount, so stale children
                // past the data are still reached.
                int indexCount = Math.max(cardMetaData.getIndexSize(), cardMetaData.getChildItemCount());

                // childItemCount and i both drop on each removal, so the next child, which has
                // shifted down, is examined at the same index. Example: 5 children, loopCount 3,
                // indexCount 2: i 0 and 1 are bound, then index 2 is removed three times as the
                // bound falls 5, 4, 3, 2, leaving 2 children.
                for (int i = 0; i < childItemCount; i++) {
                    final int arrayPosition = cardMetaData.getItemPosition() + i;
                    View childView = parenView.getChildAt(i);
                    // A null child means the index is past the current children, so the CardItem
                    // must create the view and it is added below.
                    boolean needToInflate = (childView == null) ? true : false;

                    if (indexCount > i) {
                        // CardItemViewType
                        final ICardItemViewType cardItemViewType = cardItemAdapter.getCardItemViewType(groupPosition, arrayPosition, i);

                        // CardItem
                        CardItem<T> cardItem = mCardItemFactory.getCardItem(cardItemViewType);

                        // When the factory has no CardItem for the type, the child at this index
                        // is left untouched.
                        if (cardItem != null) {
                            // set OnClickListener.
                            cardItem.setOnCardItemClickListener(mOnCardItemClickListener);
                            cardItem.setOnCardItemViewListener(mOnCardItemViewListener);
                            cardItem.setMeasuredOnly(isMeasuredOnly());
                            cardItem.setCardAttribute(getCardAttribute());

                            final T cardItemData = cardItemAdapter.getCardItem(groupPosition, arrayPosition, i);

                            // A missing type or missing data drops the child instead of leaving a
                            // stale view at that index.
                            if (cardItemViewType != null && cardItemData != null) {
                                childView = cardItem.getView(childView, parenView, arrayPosition, cardItemData, cardItemViewType);

                                if (needToInflate) {
                                    parenView.addView(childView);
                                }

                                if (mOnCardItemClickListener != null) {
                                    // i is copied into a final so that each child's listener
                                    // reports its own loop index and not the value i holds later.
                                    final int loopIndex = i;
                                    EventHelper.setOnClickListener(childView, cardItem.getOnClickViewIds(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (EventHelper.isClickable(view)) {
                                                mOnCardItemClickListener.onCardItemClick(cardItemViewType, cardItemData, view, groupPosition, arrayPosition, loopIndex);
                                            }
                                        }
                                    });
                                }
                            } else {
                                parenView.removeView(childView);
                                childItemCount--;
                                i--;
                            }
                        }
                    } else {
                        // remove fake views...
                        parenView.removeView(childView);
                        childItemCount--;
                        i--;
                    }
                }

                // Hide the content layer when it has no children.
                parenView.setVisibility(parenView.getChildCount() > 0 ? View.VISIBLE : View.GONE);

                // Children may have been added or removed, so a layout pass is requested and a
                // redraw is posted for the next animation frame.
                parenView.requestLayout();

                ViewCompat.postInvalidateOnAnimation(parenView);
            }
        }
    }
}
