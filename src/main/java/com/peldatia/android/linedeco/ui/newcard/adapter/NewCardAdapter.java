/*
 * Backs an Android list with two parallel lists: one metadata entry per row, and the source items
 * those rows point to by item position. getView takes the row's view type from the subclass and
 * asks the card manager for a card of that type. It then hands the card that row's metadata, the
 * subclass's group and item adapters, the shared attributes and the listeners, so the card can
 * build the row. A card manager must be set before items are added or rows are drawn, and the row
 * views can optionally be wrapped with an animation.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldatia.android.linedeco.ui.newcard.NewCard;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardMetaData;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory;
import com.peldatia.android.linedeco.ui.newcard.manager.CardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardItemViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;

import java.util.ArrayList;
import java.util.List;

/**
 * 모든 ViewType 에 대해서 사용할 수 있는 Adapter 객체
 */
public abstract class NewCardAdapter<T, V> extends BaseAdapter {

    /**
     * Items in insertion order; rows reach them through a metadata entry's item position, so a row
     * index and an item index can differ.
     */
    private List<T> mItemList = new ArrayList<T>();

    /**
     * One entry per list row: its size is the adapter count, and each entry goes to the card built
     * for that row.
     */
    private List<CardMetaData> mCardMetaDatas = new ArrayList<CardMetaData>();

    /**
     * Shared by every card in getView; clear() empties it, while clearOnlyCardMetaDatasAndItemList
     * keeps it.
     */
    private CardAttribute mCardAttribute = new CardAttribute();

    /**
     * Required before getView, addItems or updateItems; newCardMetaDatas throws without it.
     */
    private CardManager<T, V> mCardManager;

    private OnCardGroupClickListener<T> mOnCardGroupClickListener;
    private OnCardItemClickListener<V> mOnCardItemClickListener;

    private OnCardGroupViewListener<T> mOnCardGroupViewListener;
    private OnCardItemViewListener<V> mOnCardItemViewListener;

    /**
     * Read on each getView, so turning it off later skips the animation without dropping the
     * manager.
     */
    private boolean mEnableAnimation;

    private CardAnimationManager mCardAnimationManger;

    public NewCardAdapter() {
        this(false);
    }

    public NewCardAdapter(boolean enablePushlishAnim) {
        mEnableAnimation = enablePushlishAnim;
        // The animation manager exists only once animation is enabled.
        // setCardAnimationStartPosition checks for its absence.
        if(mEnableAnimation) mCardAnimationManger = new CardAnimationManager();
    }

    public abstract CardGroupAdapter<T> getCardGroupAdapter();

    public abstract CardItemAdapter<V> getCardItemAdapter();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, false);
    }

    /**
     * measuredOnly is passed to the card and also bypasses the animation wrapper, so a measuring
     * pass gets the bare card view.
     */
    public View getView(final int position, View convertView, ViewGroup parent, boolean measuredOnly) {
        // getItemViewType comes from the subclass, and the card manager turns that number into a
        // view type object.
        ICardViewType viewType = mCardManager.getCardViewType(getItemViewType(position));
        // Cards are looked up by view type number; a null card means none is registered for that
        // number.
        NewCard<T, V> card = mCardManager.getCard(viewType.getViewTypeNo());
        if(card != null) {
            card.setCardMetaData(getCardMetaData(position));
            card.setCardGroupAdapter(getCardGroupAdapter());
            card.setCardItemAdapter(getCardItemAdapter());
            card.setCardAttribute(mCardAttribute);

            card.setMeasuredOnly(measuredOnly);

            card.setOnCardGroupClickListener(mOnCardGroupClickListener);
            card.setOnCardItemClickListener(mOnCardItemClickListener);
            card.setOnCardGroupViewListener(mOnCardGroupViewListener);
            card.setOnCardItemViewListener(mOnCardItemViewListener);
            // getItem(position) maps the row to its source item through the row's metadata.
            View cardRealView = card.getView(convertView, parent, position, getItem(position), viewType);
            if (!measuredOnly && mEnableAnimation) {
                return mCardAnimationManger.getAnimatedView(position, cardRealView);
            }else {
                return cardRealView;
            }
        }
        // Fallback when no card exists for the type: an empty view, so the list still gets a
        // non-null row.
        return new View(parent.getContext());
    }

    @Override
    public int getCount() {
        return mCardMetaDatas.size();
    }

    /**
     * Example: if row 3's metadata has item position 1, this returns mItemList.get(1); with no
     * metadata for row 3, index 3 is used as is; any index outside the item list gives null.
     */
    public T getItem(int realPosition, boolean findByItemPosition) {
        if(findByItemPosition) {
            CardMetaData cardMetaData = getCardMetaData(realPosition);
            realPosition = cardMetaData == null? realPosition : cardMetaData.getItemPosition();
        }

        return (realPosition >= 0 && mItemList.size() > realPosition) ? mItemList.get(realPosition) : null;
    }

    @Override
    public T getItem(int realPosition) {
        return getItem(realPosition, true);
    }

    public CardMetaData getCardMetaData(int realPosition) {
        return (realPosition >= 0 && mCardMetaDatas.size() > realPosition) ? mCardMetaDatas.get(realPosition) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row positions double as ids, so an id follows the row, not the item.
        return position;
    }

    /**
     * Returns the field itself, so changes made through it skip the metadata list.
     */
    public List<T> getItemList() {
        return mItemList;
    }

    /**
     * Creates the animation manager lazily when animation is first enabled after construction.
     */
    protected void setEnableAnim(boolean set) {
        mEnableAnimation = set;
        if(mEnableAnimation && mCardAnimationManger == null) mCardAnimationManger = new CardAnimationManager();
    }

    private CardMetaData getPreviousCardMetaData() {
        // The last existing row's metadata, or null on an empty list, used as the starting point
        // for new entries.
        return mCardMetaDatas.size() == 0? null : getCardMetaData(mCardMetaDatas.size() - 1);
    }

    /**
     * Metadata is built from the current last entry before the items are appended.
     */
    public void addItems(List<T> items, boolean createNewGroup) {
        mCardMetaDatas.addAll(newCardMetaDatas(items, getPreviousCardMetaData(), createNewGroup));
        mItemList.addAll(items);
    }

    public void updateItems(List<T> items, int index) {
        // Only metadata is inserted here; the item list is unchanged. At index 0 the previous
        // entry is null, and an index above the current size makes addAll throw
        // IndexOutOfBoundsException.
        mCardMetaDatas.addAll(index, newCardMetaDatas(items, getCardMetaData(index - 1), false));
    }

    public void clear() {
        mCardMetaDatas.clear();
        mItemList.clear();
        mCardAttribute.clear();
    }

    /**
     * Unlike clear(), shared card attributes such as a stored tab type survive this.
     */
    public void clearOnlyCardMetaDatasAndItemList() {
        mCardMetaDatas.clear();
        mItemList.clear();
    }

    public void setCardManager(CardManager<T, V> cardManager) {
        this.mCardManager = cardManager;
    }

    public CardManager<T, V> getCardManager() {
        return mCardManager;
    }

    public void setOnCardGroupItemClickListener(OnCardGroupClickListener<T> listener) {
        this.mOnCardGroupClickListener = listener;
    }

    public void setOnCardItemClickListener(OnCardItemClickListener<V> listener) {
        this.mOnCardItemClickListener = listener;
    }

    public void setOnCardGroupViewListener(OnCardGroupViewListener<T> listener) {
        this.mOnCardGroupViewListener = listener;
    }

    public void setOnCardItemViewListener(OnCardItemViewListener<V> listener) {
        this.mOnCardItemViewListener = listener;
    }

    public CardAttribute getCardAttribute() {
        return mCardAttribute;
    }

    protected void setCardAnimationStartPosition(int position) {
        // Does nothing while animation has never been enabled.
        if(mCardAnimationManger != null) mCardAnimationManger.setStartPosition(position);
    }

    public List<CardMetaData> newCardMetaDatas(List<T> items, CardMetaData previousMetaData, boolean createNewGroup) {
        // Guard for calls made before setCardManager.
        if(getCardManager() == null) {
            throw new RuntimeException("layoutCardManager is null");
        }

        return getCardManager().getCardMetaDatas(items, previousMetaData, createNewGroup);
    }

    public interface OnCardGroupClickListener<T> {
        void onCardGroupClick(ICardGroupViewType type, T cardGroup, View v, int groupPosition);
    }

    public interface OnCardItemClickListener<V> {
        void onCardItemClick(ICardItemViewType type, V cardItem, View v, int groupPosition, int subItem, int subItemPosition);
    }

    public interface OnCardGroupViewListener<T> {
        void onFinishedSetView(CardFactory.ViewHolder viewHolder, View cardItemView, ViewGroup parent, int position, T cardGroup);
    }

    public interface OnCardItemViewListener<V> {
        void onFinishedSetView(CardFactory.ViewHolder viewHolder, View cardItemView, ViewGroup parent, int position, V cardItem);
    }
}
