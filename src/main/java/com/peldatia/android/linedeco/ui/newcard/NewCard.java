/*
 * Holds the state that card and card-group renderers share and that their getView implementations
 * read when called: the measure-only flag, the view type, metadata, attributes, adapters and the
 * click and view listeners. T is the root item type used by the group adapter and the group
 * listeners; V is the child item type used by the item adapter and the item listeners. These
 * setters must run before getView, because the flag and the listener fields are read during that
 * call.
 */
package com.peldatia.android.linedeco.ui.newcard;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.linedeco.ui.newcard.adapter.CardGroupAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.CardItemAdapter;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupClickListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardGroupViewListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemClickListener;
import com.peldatia.android.linedeco.ui.newcard.adapter.NewCardAdapter.OnCardItemViewListener;
import com.peldatia.android.linedeco.ui.newcard.factory.CardFactory.ViewHolder;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.ICardViewType.VirtualCardViewType;

/**
 * @param <T>
 * @param <V>
 */
abstract public class NewCard<T, V> {

    /**
     * When true, subclass getView calls prepareMeasureView instead of setView and attaches no
     * click listeners.
     */
    private boolean mMeasuredOnly;
    private CardAttribute mCardAttribute;
    private CardMetaData mCardMetaData;
    private ICardViewType mCardViewType;

    /**
     * Typed on V, the child item type, while the group adapter below is typed on T.
     */
    private CardItemAdapter<V> mCardItemAdapter; // only if CardGroup
    private CardGroupAdapter<T> mCardGroupAdapter;

    public void setMeasuredOnly(boolean measuredOnly) {
        mMeasuredOnly = measuredOnly;
    }

    public boolean isMeasuredOnly() {
        return mMeasuredOnly;
    }

    public ICardViewType getCardViewType() {
        return mCardViewType;
    }

    public void setCardViewType(ICardViewType cardViewType) {
        mCardViewType = cardViewType;
    }

    /**
     * Default null; setView and prepareMeasureView then receive a null holder unless a subclass
     * overrides this.
     */
    protected ViewHolder createViewHolder(View view) {
        return null;
    }

    public CardMetaData getCardMetaData() {
        return mCardMetaData;
    }

    public void setCardMetaData(CardMetaData cardMetaData) {
        mCardMetaData = cardMetaData;
    }

    public CardAttribute getCardAttribute() {
        return mCardAttribute;
    }

    public void setCardAttribute(CardAttribute cardAttribute) {
        mCardAttribute = cardAttribute;
    }

    public CardGroupAdapter<T> getCardGroupAdapter() {
        return mCardGroupAdapter;
    }

    public void setCardGroupAdapter(CardGroupAdapter<T> cardGroupAdapter) {
        mCardGroupAdapter = cardGroupAdapter;
    }

    public CardItemAdapter<V> getCardItemAdapter() {
        return mCardItemAdapter;
    }

    public void setCardItemAdapter(CardItemAdapter<V> cardItemAdapter) {
        mCardItemAdapter = cardItemAdapter;
    }

    /**
     * Card & Card Group Click
     */
    protected OnCardGroupClickListener<T> mOnCardGroupClickListener;

    public void setOnCardGroupClickListener(OnCardGroupClickListener<T> onCardGroupClickListener) {
        mOnCardGroupClickListener = onCardGroupClickListener;
    }

    public OnCardGroupClickListener<T> getOnCardGroupClickListener() {
        return mOnCardGroupClickListener;
    }

    /**
     * Public, unlike the other listener fields, so it can also be assigned without the setter.
     */
    public OnCardItemClickListener<V> mOnCardItemClickListener;

    public void setOnCardItemClickListener(OnCardItemClickListener<V> onCardItemClickListener) {
        mOnCardItemClickListener = onCardItemClickListener;
    }

    public OnCardItemClickListener<V> getOnCardItemClickListener() {
        return mOnCardItemClickListener;
    }

    /**
     * Card & Card Group Setup
     */
    protected OnCardGroupViewListener<T> mOnCardGroupViewListener;

    public void setOnCardGroupViewListener(OnCardGroupViewListener<T> onCardGroupViewListener) {
        mOnCardGroupViewListener = onCardGroupViewListener;
    }

    protected OnCardItemViewListener<V> mOnCardItemViewListener;

    public void setOnCardItemViewListener(OnCardItemViewListener<V> onCardItemViewListener) {
        mOnCardItemViewListener = onCardItemViewListener;
    }

    public OnCardItemViewListener<V> getOnCardItemViewListener() {
        return mOnCardItemViewListener;
    }

    /**
     * ListViewItem 을 inflate 한 후 findViewById로 객체를 얻기 전 수행하는 작업들
     *
     * @param convertView
     */
    abstract public void setup(View convertView);

    /**
     * 클릭 가능한 요소가 있을 경우 리스너를 붙여야 한다.
     *
     * @return
     */
    abstract public int[] getOnClickViewIds();

    /**
     * 기존 Card(Group) 을 그리는 역할
     *
     * @param view
     * @param parent
     * @param position
     * @param rootItem
     * @param cardViewType
     * @return
     */
    abstract public View getView(View view, ViewGroup parent, int position, final T rootItem, ICardViewType cardViewType);

    /**
     * Called only in normal passes, with the holder taken from the view tag.
     */
    abstract public void setView(ViewHolder viewHolder, View view, ViewGroup parent, int position, T rootItem);

    /**
     * 측정시에 필요한 view를 미리 준비 ( setView 함수를 통해 set 되는 view 는 모두 준비하는 것이 좋다.)
     * setMeasuredOnly(true) 일 때는 view 를 inflate 한 후에 이 함수가 호출된다.
     *
     * @param holder
     * @param view
     */
    protected void prepareMeasureView(ViewHolder holder, View view, int position, final T rootItem) {

    }

    /**
     * Stores int settings in a SparseIntArray keyed by the enum ordinal.
     */
    public static class CardAttribute {

        public enum CardAttributeKey {
            COLUMN_WIDTH,
            TAB_TYPE
        }

        private SparseIntArray mArray = new SparseIntArray();

        public void add(CardAttributeKey key, int value) {
            // append falls back to a plain put when the key is not above the last one, so
            // re-adding a key replaces its value.
            mArray.append(key.ordinal(), value);
        }

        public int get(CardAttributeKey key) {
            // A missing key yields 0, so an unset key cannot be told apart from an explicit 0.
            return mArray.get(key.ordinal(),0);
        }

        public void clear() {
            mArray.clear();
        }

    }

    /**
     * RootItem(가상 ViewType 의 개수)을 계산하기 위해
     * ViewType 이 가진 meta 값들을 저장하는 역할
     *
     */
    public static class CardMetaData {

        //origin items index range --> [startIndex, endIndex)
        private int startIndex, endIndex; // step1.
        /**
         * Their product is getCellCount, e.g. rows 2 and cols 3 give 6 cells.
         */
        private int rows, cols; // step2.

        private int position;

        private VirtualCardViewType type;

        /**
         * hasChildren is true only for counts above zero; 0 or a negative count means no children.
         */
        private int childItemCount;

        private int loopCount;

        private int remindItemCount;

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public int getCols() {
            return cols;
        }

        public void setCols(int cols) {
            this.cols = cols;
        }

        public int getItemPosition() {
            return position;
        }

        public void setItemPosition(int position) {
            this.position = position;
        }

        public boolean hasChildren() {
            return childItemCount > 0;
        }

        public int getChildItemCount() {
            return childItemCount;
        }

        public void setChildItemCount(int childItemCount) {
            this.childItemCount = childItemCount;
        }

        /**
         * Size of the half-open range, e.g. start 4 and end 10 give 6.
         */
        public int getIndexSize() {
            return endIndex - startIndex;
        }

        public void setLoopCount(int loopCount) {
            this.loopCount = loopCount;
        }

        public int getLoopCount() {
            return loopCount;
        }

        public int getCellCount() {
            return cols * rows;
        }

        public VirtualCardViewType getType() {
            return type;
        }

        public void setType(VirtualCardViewType type) {
            this.type = type;
        }

        public int getRemindItemCount() {
            return remindItemCount;
        }

        public void setRemindItemCount(int remindItemCount) {
            this.remindItemCount = remindItemCount;
        }

        /**
         * Offsets position by the range size, e.g. position 3 with range [4, 10) gives 9, an
         * exclusive end like endIndex.
         */
        public int getLastPosition() {
            return position + getIndexSize();
        }
    }
}
