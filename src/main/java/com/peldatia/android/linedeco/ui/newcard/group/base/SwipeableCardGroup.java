/*
 * Shows a card group's items as pages in an auto-rolling ViewPager inside the card's content view.
 * setItemView does nothing in measured-only mode. Otherwise it installs one
 * BaseSwipeableCardAdapter the first time a pager is bound, then reconfigures it for the current
 * group and refreshes it. When there are several items the adapter reports a large virtual page
 * count and maps each page back to an item with a modulo. It builds each page through a
 * CardItemFactory and remembers the primary page for CurrentViewProvider callers.
 */
package com.peldatia.android.linedeco.ui.newcard.group.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.ui.customview.CurrentViewProvider;
import com.peldatia.android.linedeco.ui.customview.SmoothAutoRollingViewPager;
import com.peldatia.android.linedeco.ui.newcard.CardGroup;
import com.peldatia.android.linedeco.ui.newcard.CardItem;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardGroupAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemViewListener;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory.ViewHolder;
import com.peldatia.android.linedeco.ui.newcard.factory.CardItemFactory;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;

public abstract class SwipeableCardGroup<T, V> extends CardGroup<T, V> {
    protected static final String TAG = SwipeableCardGroup.class.getSimpleName();

    public SwipeableCardGroup(ICardGroupViewType cardGroupViewType) {
    }

    @Override
    public void setView(ViewHolder holder, View cardRootView, ViewGroup group, int groupPosition, T groupItem) {
    }

    @Override
    public void setItemView(View cardRootView, final int groupPosition, T groupItem) {
        // In measured-only mode neither the pager nor its adapter is touched.
        if (!isMeasuredOnly()) {
            // View
            SmoothAutoRollingViewPager smoothAutoRollingViewPager = (SmoothAutoRollingViewPager) findContentView(cardRootView);
            final CardMetaData cardMetaData = getCardMetaData();

            if (smoothAutoRollingViewPager == null) {
                throw new IllegalStateException("ViewPager is Null");
            }

            // Keeps two pages on each side of the current one alive, so short swipes do not make
            // the adapter rebuild them.
            smoothAutoRollingViewPager.setOffscreenPageLimit(2);

            // adapter.
            if (smoothAutoRollingViewPager.getAdapter() == null) {
                // Created once per pager; each later bind only replaces its group-specific state.
                smoothAutoRollingViewPager.setAdapter(createAdapter());
            }

            // The cast requires that any adapter already on the pager came from createAdapter.
            BaseSwipeableCardAdapter<T, V> adapter = (BaseSwipeableCardAdapter<T, V>) smoothAutoRollingViewPager.getAdapter();
            adapter.setCardGroupAdapter(getCardGroupAdapter());
            adapter.setCardItemAdapter(getCardItemAdapter());
            adapter.setGroupPosition(groupPosition);
            adapter.setCardMetaData(cardMetaData);
            // Always false here, because this block runs only when not measured-only.
            adapter.setMeasuredOnly(isMeasuredOnly());
            adapter.setOnCardItemClickListener(mOnCardItemClickListener);
            adapter.setOnCardItemViewListener(mOnCardItemViewListener);
            // Because getItemPosition returns POSITION_NONE, this refresh makes the pager rebuild
            // its pages for the new group.
            adapter.notifyDataSetChanged();
        }
    }

    protected BaseSwipeableCardAdapter<T, V> createAdapter() {
        return new BaseSwipeableCardAdapter<T, V>();
    }

    /**
     * Pager adapter whose state setItemView injects through the setters before each refresh.
     */
    public static class BaseSwipeableCardAdapter<T, V> extends PagerAdapter implements CurrentViewProvider {
        public int mGroupPosition;

        private OnCardItemClickListener<V> mOnCardItemClickListener;
        private OnCardItemViewListener<V> mOnCardItemViewListener;
        /**
         * Page object the pager last made primary; null until setPrimaryItem is first called.
         */
        private View mCurrentView = null;
        private CardGroupAdapter<T> mCardGroupAdapter;
        private CardItemAdapter<V> mCardItemAdapter;
        private CardMetaData mCardMetaData;
        private boolean mMeasuredOnly;

        private CardItemFactory<V> mCardItemFactory = new CardItemFactory<V>();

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

        public void setGroupPosition(int groupPosition) {
            mGroupPosition = groupPosition;
        }

        public void setMeasuredOnly(boolean measuredOnly) {
            mMeasuredOnly = measuredOnly;
        }

        /**
         * No item gives no page, and a single item gives one page, so there is nothing to roll.
         * Otherwise 50000 pages are reported so the pager can keep moving forward. instantiateItem
         * maps each page back with a modulo.
         */
        @Override
        public int getCount() {
            int count;
            if (mCardMetaData == null || mCardMetaData.getChildItemCount() == 0) {
                count = 0;
            } else if (mCardMetaData.getChildItemCount() == 1) {
                count = 1;
            } else {
                count = 50000;
            }

            return count;
        }

        /**
         * Number of distinct items, unlike the virtual page count returned by getCount.
         */
        public int getRealCount() {
            return (mCardMetaData == null) ? 0 : mCardMetaData.getChildItemCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example with 3 items, group 2 and page 7: itemIndex is 7 % 3 = 1 and realPosition is
            // 2 * 3 + 1 = 7. realPosition is used for the adapter lookups, while itemIndex is
            // passed to the CardItem as its position.
            int itemIndex = position % getRealCount();
            int realPosition = mGroupPosition * getRealCount() + itemIndex;

            final ICardItemViewType cardViewType = mCardItemAdapter.getCardItemViewType(mGroupPosition, realPosition, position);
            final CardItem<V> cardItem = mCardItemFactory.getCardItem(cardViewType);

            // A missing CardItem for the type is treated as an error.
            if (cardItem == null) {
                throw new IllegalStateException("CardItem is Null");
            }

            cardItem.setMeasuredOnly(mMeasuredOnly);

            // set listeners.
            cardItem.setOnCardItemClickListener(mOnCardItemClickListener);
            cardItem.setOnCardItemViewListener(mOnCardItemViewListener);

            View pagerItemView;

            // A null type yields no view, and null is returned as the page object, which
            // isViewFromObject never matches.
            if (cardViewType != null) {
                V cardItemData = mCardItemAdapter.getCardItem(mGroupPosition, realPosition, itemIndex);
                // No convertView is passed, so every page is built fresh; the view itself is the
                // page object returned to the pager.
                pagerItemView = cardItem.getView(null, container, itemIndex, cardItemData, cardViewType);
                container.addView(pagerItemView);
            } else {
                pagerItemView = null;
            }

            return pagerItemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are keyed by their own view, so a match means identity; a null on either side
            // never matches.
            return view != null && o != null ? view == o : false;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged destroys and
            // re-instantiates all of them.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView made in instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup view, int position, Object object) {
            // Records the page the pager currently shows, which getCurrentView returns.
            mCurrentView = (View)object;
        }

        @Override
        public View getCurrentView() {
            return mCurrentView;
        }
    }
}
