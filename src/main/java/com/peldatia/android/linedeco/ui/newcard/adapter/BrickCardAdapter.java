/*
 * Base adapter for brick-style card lists that reports item heights to the brick layout and
 * forwards data-change notices to a single BrickDataObserver. The layout supplies the column width
 * through setColumnWidth, which also stores it in the card attribute as COLUMN_WIDTH, and then
 * asks getItemHeight for each index. Each index's height is measured once at that width and
 * cached, and one measuring view per view type is held weakly for reuse. resetAdapter drops both
 * caches, so it must run whenever the cached heights no longer match the data or the width.
 */
package com.peldatia.android.linedeco.ui.newcard.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickDataObserver;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickLayoutParams;
import com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute;
import com.peldatia.android.linedeco.ui.newcard.NewCard.CardAttribute.CardAttributeKey;
import com.peldatia.android.linedeco.util.KeyboardUtils;

import java.lang.ref.WeakReference;

/**
 * 브릭형으로 만들 카드들을 위한 어답터.
 * <p/>
 * 아이템의 높이는 인덱스별로 캐싱된다. {@link #getItemHeight(int, ViewGroup)} 을 참고
 */
public abstract class BrickCardAdapter<T, V> extends NewCardAdapter<T, V> implements BrickAdapter {
    /**
     * Measured height per item index. A missing key reads as 0, which getItemHeight treats as not
     * yet measured.
     */
    private SparseIntArray mCachedItemHeights = new SparseIntArray();
    /**
     * One measuring view per view type, held weakly so the garbage collector may reclaim it. When
     * that happens, getItemHeight gets a new view from getView and stores it here.
     */
    private SparseArray<WeakReference<View>> mCachedViews = new SparseArray<WeakReference<View>>();
    /**
     * Width in pixels used for the EXACTLY width measure spec. Changing it keeps heights already
     * cached at the old width until resetAdapter runs.
     */
    private int mColumnWidth;

    private BrickDataObserver mBrickDataListener;

    public BrickCardAdapter(boolean isUsingFading) {
        super(isUsingFading);
    }

    public BrickCardAdapter() {
        this(false);
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        this.mColumnWidth = columnWidth;
        CardAttribute attribute = getCardAttribute();
        if (attribute != null) {
            attribute.add(CardAttributeKey.COLUMN_WIDTH, columnWidth);
        }
    }

    @Override
    public void setBrickDataListener(BrickDataObserver brickDataListener) {
        this.mBrickDataListener = brickDataListener;
    }

    @Override
    public void resetAdapter() {
        // Clearing both caches makes the next getItemHeight call measure again for every index.
        mCachedItemHeights.clear();
        mCachedViews.clear();
    }

    /**
     * 리스트 끝에 데이터가 추가되었음을 리스너에 알린다.
     */
    public void notifyDataSetAddedAtTail() {
        if (mBrickDataListener != null) {
            mBrickDataListener.onChanged();
        }
    }

    /**
     * 데이터 전체가 바뀌었음을 리스너에 알린다.
     */
    @Override
    public void notifyDataSetChanged() {
        // Reports only to the brick listener, through onInvalidated. With no listener set, the
        // call does nothing.
        if (mBrickDataListener != null) {
            mBrickDataListener.onInvalidated();
        }
    }

    @Override
    public void requestData() {
    }

    @Override
    public int getAdapterViewId() {
        return 0;
    }

    @Override
    public CardGroupAdapter<T> getCardGroupAdapter() {
        return null;
    }

    @Override
    public CardItemAdapter<V> getCardItemAdapter() {
        return null;
    }

    /**
     * 지정된 인덱스에 대한 아이템의 높이를 반환한다.
     * <p/>
     * 한번 측정한 높이는 인덱스별로 캐싱하여 즉시 반환하고, 측정에 사용한 뷰는 뷰타입별로 재사용한다.
     */
    @Override
    public int getItemHeight(int index, ViewGroup viewGroup) {
        // The view type decides which cached measuring view can be recycled for this index.
        int viewType = getItemViewType(index);
        View cachedView = null;
        WeakReference<View> viewRef = mCachedViews.get(viewType);
        if (viewRef != null) {
            cachedView = viewRef.get();
        }

        View view = getView(index, cachedView, viewGroup, true);
        // A stored height of 0 cannot be told apart from a missing entry, so a view that measures
        // to 0 is measured again on every call. Example: with a column width of 300 px, the first
        // call for index 3 measures 480 and stores it, and later calls return 480 without
        // measuring.
        if (mCachedItemHeights.get(index) == 0) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(mColumnWidth, View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Only a newly created view is stored, so an existing cached reference stays as it is.
            if (cachedView == null) {
                mCachedViews.put(viewType, new WeakReference<View>(view));
            }

            // 레이아웃이 고정되지 않은 경우 컬럼 너비와 wrap_content 높이로 LayoutParams를 지정한다
            if (!KeyboardUtils.isLayoutFixed() && (view instanceof RelativeLayout)) {
                BrickLayoutParams rp = new BrickLayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((RelativeLayout) view).setLayoutParams(rp);
            }
            // The width is forced to the column width and the height is left unspecified, so the
            // measured height is the content's natural height at that width.
            view.measure(widthMeasureSpec, heightMeasureSpec);
            mCachedItemHeights.put(index, view.getMeasuredHeight());
        }

        return mCachedItemHeights.get(index);
    }

    /**
     * 숨겨진 데이터의 변경을 통지받는 리스너
     */
    public interface IHiddenDataListener {
        void notifyChanged();
    }
}
