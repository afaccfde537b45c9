/*
 * Shows a card group's items in a horizontal list inside the card's content view and keeps a
 * scroll position for each group. setItemView installs one BaseScrollableCardAdapter the first
 * time a list view is bound. On every bind it points that adapter at the current group position,
 * metadata, data adapters and listeners, then refreshes it. A scroll listener records the first
 * visible position and its left offset per group position when scrolling stops, and these values
 * are passed back to the list view the next time that group is bound. The adapter turns each list
 * position into a CardItem view through a CardItemFactory.
 */
package com.peldatia.android.linedeco.ui.newcard.group.base;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.customview.RatioHListView;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.CardGroupItem;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardGroupAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemViewListener;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory.ViewHolder;
import com.peldatia.android.linedeco.ui.newcard.factory.CardItemFactory;
import com.peldatia.android.linedeco.ui.newcard.helper.EventHelper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.Helper;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.VirtualCardViewType;

import it.sephiroth.android.library.widget.AbsHListView;

public abstract class ScrollableCardGroup<T, V> extends CardGroup<T, V> {
    /**
     * Friction applied to the list view on every bind.
     */
    private static final float SCROLL_FRICTION = 0.05f;

    /**
     * Keyed by group position: left edge of the first visible child measured from the list's left
     * padding, saved when scrolling goes idle.
     */
    SparseIntArray mFirstVisibleItemLeft = new SparseIntArray();
    /**
     * Keyed by group position: adapter position of the first visible child, saved together with
     * the offset above.
     */
    SparseIntArray mFirstVisiblePosition = new SparseIntArray();

    public ScrollableCardGroup(ICardGroupViewType cardGroupViewType) {
    }

    @Override
    public int[] getOnClickViewIds() {
        // The see-all button of the group layout is the only view listed as a click target.
        int[] resIds = {R.id.cc_button_see_all};
        return resIds;
    }

    @Override
    public void setView(ViewHolder holder, View cardRootView, ViewGroup group, int groupPosition, T groupItem) {
    }

    @Override
    public void setItemView(final View cardRootView, final int groupPosition, T groupItem) {
        // Before anything below moves the list, the old scroll listener is detached, because it
        // captured the group position this view was bound to before and must not record offsets
        // under that group.
        RatioHListView listView = (RatioHListView) findContentView(cardRootView);

        if (listView == null) {
            // The content view must be a RatioHListView; a missing one is an error and is not
            // skipped.
            throw new IllegalStateException("RationHListView is NULL");
        }

        // remove listener.
        listView.setOnScrollListener(null);

        // set Friction
        listView.setFriction(SCROLL_FRICTION);

        // adapter.
        if (listView.getAdapter() == null) {
            // The adapter is created once per list view and then reused; each bind below
            // overwrites its group-specific state.
            listView.setAdapter(createAdapter());
        }

        // The cast requires that any adapter already on the list came from createAdapter.
        final BaseScrollableCardAdapter<T, V> adapter = (BaseScrollableCardAdapter<T, V>) listView.getAdapter();
        adapter.setGroupPosition(groupPosition);
        adapter.setCardMetaData(getCardMetaData());
        adapter.setCardGroupAdapter(getCardGroupAdapter());
        adapter.setCardItemAdapter(getCardItemAdapter());
        adapter.setOnCardItemClickListener(mOnCardItemClickListener);
        adapter.setOnCardItemViewListener(mOnCardItemViewListener);
        adapter.setMeasuredOnly(isMeasuredOnly());
        // Passes the saved position and offset for this group to e; both default to 0 for a group
        // that has never come to rest.
        listView.e(mFirstVisiblePosition.get(groupPosition, 0), mFirstVisibleItemLeft.get(groupPosition, 0));

        listView.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsHListView absHListView, int scrollState) {
                switch (scrollState) {
                    // State 0 is idle; other states are ignored, so only resting positions are
                    // stored.
                    case 0: {
                        // idle: remember the scroll position of this group.
                        if (absHListView != null && absHListView.getChildCount() > 0) {
                            // append replaces any value already stored for the key, so each group
                            // keeps only its latest position.
                            mFirstVisiblePosition.append(groupPosition, absHListView.getFirstVisiblePosition());

                            View firstVisibleItem = absHListView.getChildAt(0);

                            if (firstVisibleItem != null) {
                                // Example: a child partly scrolled off with left -40 and padding
                                // 16 stores -56.
                                mFirstVisibleItemLeft.append(groupPosition, firstVisibleItem.getLeft() - absHListView.getPaddingLeft());
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

            }

            @Override
            public void onScroll(AbsHListView absHListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // notify dataset changed
        adapter.notifyDataSetChanged();
    }

    /**
     * Subclasses can override this to supply an adapter with their own position mapping; the
     * group's view type is handed to the adapter.
     */
    protected BaseScrollableCardAdapter<T, V> createAdapter() {
        return new BaseScrollableCardAdapter<T, V>(getCardViewType());
    }

    /**
     * Adapter for the horizontal list. setItemView injects its state through the setters before
     * each refresh, and getView resolves the item's view type, a CardItem for that type, and click
     * forwarding.
     */
    public static class BaseScrollableCardAdapter<T, V> extends BaseAdapter {
        /**
         * Group whose items this adapter serves; the click listeners read this field when a click
         * happens, not when the view is bound.
         */
        public int mGroupPosition;

        /**
         * Passed to CardGroupItem views so that they render with the group's view type.
         */
        private ICardGroupViewType mGroupViewType;

        OnCardItemClickListener<V> mOnCardItemClickListener;
        private OnCardItemViewListener<V> mOnCardItemViewListener;
        private CardGroupAdapter<T> mCardGroupAdapter;
        private CardItemAdapter<V> mCardItemAdapter;
        private CardMetaData mCardMetaData;
        private boolean mMeasuredOnly;

        private CardItemFactory<V> mCardItemFactory = new CardItemFactory<V>();

        public BaseScrollableCardAdapter(ICardGroupViewType viewType) {
            mGroupViewType = viewType;
        }

        public void setOnCardItemClickListener(OnCardItemClickListener<V> onCardItemClickListener) {
            mOnCardItemClickListener = onCardItemClickListener;
        }

        public void setOnCardItemViewListener(OnCardItemViewListener<V> cardItemViewListener) {
            mOnCardItemViewListener = cardItemViewListener;
        }

        public void setCardMetaData(CardMetaData cardMetaData) {
            mCardMetaData = cardMetaData;
        }

        public void setCardGroupAdapter(CardGroupAdapter<T> cardGroupAdapter) {
            mCardGroupAdapter = cardGroupAdapter;
        }

        public CardGroupAdapter<T> getCardGroupAdapter() {
            return mCardGroupAdapter;
        }

        public void setCardItemAdapter(CardItemAdapter<V> cardItemAdapter) {
            mCardItemAdapter = cardItemAdapter;
        }

        public CardItemAdapter<V> getCardItemAdapter() {
            return mCardItemAdapter;
        }

        public int getGroupPosition() {
            return mGroupPosition;
        }

        public void setGroupPosition(int groupPosition) {
            mGroupPosition = groupPosition;
        }

        public void setMeasuredOnly(boolean measuredOnly) {
            mMeasuredOnly = measuredOnly;
        }

        /**
         * Maps a list position to the data position used for lookups; identity here, and
         * subclasses may override it.
         */
        public int getItemPosition(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final int itemPosition = getItemPosition(position);

            final ICardItemViewType cardItemViewType = mCardItemAdapter.getCardItemViewType(mGroupPosition, itemPosition, position);

            // BaseAdapter's getItemViewType returns 0 unless a subclass overrides it, so the
            // virtual type found here depends on that override.
            final VirtualCardViewType virtualCardViewType = VirtualCardViewType.find(getItemViewType(position));

            // Get Actual CardViewType if virtual ViewType.
            ICardItemViewType actualCardItemViewType = (Helper.isVirtualCardViewType(virtualCardViewType)) ? (ICardItemViewType) cardItemViewType.find(virtualCardViewType.ID) : cardItemViewType;

            View view;

            // No resolvable type yields an empty placeholder View, so the list still gets a view
            // for this position.
            if (actualCardItemViewType == null) {
                view = new View(parent.getContext());
            } else {
                CardItem<V> cardItem = mCardItemFactory.getCardItem(actualCardItemViewType);

                if (cardItem == null) {
                    // A type with no CardItem is treated as an error.
                    throw new IllegalStateException("CardItem is NULL");
                }

                cardItem.setMeasuredOnly(mMeasuredOnly);

                // set OnClickListener.
                cardItem.setOnCardItemClickListener(mOnCardItemClickListener);
                cardItem.setOnCardItemViewListener(mOnCardItemViewListener);

                final V item = mCardItemAdapter.getCardItem(mGroupPosition, itemPosition, position);

                // CardGroupItem views also receive the group's own data and view type, not just
                // the item.
                if (cardItem instanceof CardGroupItem) {
                    T cardGroup = mCardGroupAdapter.getCardGroup(mGroupPosition);
                    view = ((CardGroupItem) cardItem).getView(convertView, parent, mGroupPosition, cardGroup, mGroupViewType, itemPosition, item, actualCardItemViewType);
                } else {
                    view = cardItem.getView(convertView, parent, itemPosition, item, actualCardItemViewType);
                }

                if (mOnCardItemClickListener != null) {
                    // A final copy is needed for capture in the listener; itemPosition and
                    // position are fixed at bind time, while mGroupPosition is read at click time.
                    final ICardItemViewType unmodifiableViewType = actualCardItemViewType;
                    EventHelper.setOnClickListener(view, cardItem.getOnClickViewIds(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (EventHelper.isClickable(view)) {
                                mOnCardItemClickListener.onCardItemClick(unmodifiableViewType, item, view, mGroupPosition, itemPosition, position);
                            }
                        }
                    });
                }
            }

            return view;
        }

        @Override
        public int getCount() {
            // Without metadata the list shows nothing.
            return (mCardMetaData == null) ? 0 : mCardMetaData.getChildItemCount();
        }

        @Override
        public V getItem(int position) {
            return mCardItemAdapter.getCardItem(mGroupPosition, getItemPosition(position), position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID; BaseAdapter reports no stable IDs by default, so
            // these are not kept across data changes.
            return position;
        }
    }
}
