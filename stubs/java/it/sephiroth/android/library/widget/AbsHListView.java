// Stand-in for it.sephiroth's HListView library: AbsHListView lays its adapter's views out from
// left to right, recycles them by view type, and scrolls and flings them with a finger.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Android's AdapterView, which throws UnsupportedOperationException from addView and
 * removeView, this stub keeps ViewGroup's child methods, so children can be added directly.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    protected ListAdapter adapter;
    /**
     * In this stub the divider is only an empty gap of this width between items; the real
     * HListView also draws its divider Drawable in that gap.
     */
    protected int dividerWidth;
    /**
     * Left edge of the first child, measured from the left padding (0 or less once scrolled).
     */
    protected int firstLeft;

    private final SparseArray<List<View>> scrap = new SparseArray<List<View>>();
    private final List<Integer> childTypes = new ArrayList<Integer>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            firstPosition = 0;
            firstLeft = 0;
            requestLayout();
        }
    };
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private boolean dragging;
    private float downX;
    private float lastX;
    private int flingLastX;

    public AbsHListView(Context context) {
        this(context, null);
    }

    public AbsHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrap.clear();
        childTypes.clear();
        removeAllViewsInLayout();
        firstPosition = 0;
        firstLeft = 0;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setFriction(float friction) {
        scroller.setFriction(friction);
    }

    /**
     * This stub measures differently from the real HListView. There, a wrap_content (AT_MOST)
     * height fills all the height it is given, an AT_MOST width adds up its children's widths, and
     * an unspecified width takes the first item's width. Here, an AT_MOST height shrinks to the
     * first item, an AT_MOST width keeps its full size, and an unspecified width falls back to the
     * suggested minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View first = obtainView(0);
            measureChild(first, heightMeasureSpec);
            int wanted = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
            addScrap(0, first);
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        setMeasuredDimension(width, Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Lays the children out from firstPosition at firstLeft, then closes any gap after the last
     * item by moving the row right, as far as the first item's left padding.
     */
    protected void layoutChildren() {
        recycleChildren();
        if (adapter == null || adapter.getCount() == 0) {
            firstPosition = 0;
            firstLeft = 0;
            return;
        }
        fill();
        int last = getChildCount() - 1;
        int rightEdge = getWidth() - getPaddingRight();
        if (last >= 0 && firstPosition + last == adapter.getCount() - 1
                && getChildAt(last).getRight() < rightEdge && (firstPosition > 0 || firstLeft < 0)) {
            firstLeft += rightEdge - getChildAt(last).getRight();
            recycleChildren();
            fill();
        }
        invalidate();
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, firstPosition, getChildCount(), adapter.getCount());
        }
    }

    private void fill() {
        int count = adapter.getCount();
        if (firstPosition >= count) {
            firstPosition = count - 1;
            firstLeft = 0;
        }
        while (firstLeft > 0 && firstPosition > 0) {
            View previous = obtainView(firstPosition - 1);
            measureChild(previous, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            addScrap(firstPosition - 1, previous);
            firstPosition--;
            firstLeft -= previous.getMeasuredWidth() + dividerWidth;
        }
        if (firstPosition == 0 && firstLeft > 0) {
            firstLeft = 0;
        }
        int x = getPaddingLeft() + firstLeft;
        int rightEdge = getWidth() - getPaddingRight();
        for (int position = firstPosition; position < count && x < rightEdge; position++) {
            View child = obtainView(position);
            measureChild(child, MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            int right = x + child.getMeasuredWidth();
            if (right <= getPaddingLeft() && position < count - 1 && getChildCount() == 0) {
                // wholly left of the list: the next item becomes the first
                addScrap(position, child);
                firstPosition = position + 1;
                firstLeft = right + dividerWidth - getPaddingLeft();
            } else {
                addViewInLayout(child, -1, child.getLayoutParams(), true);
                childTypes.add(adapter.getItemViewType(position));
                int top = getPaddingTop();
                child.layout(x, top, right, top + child.getMeasuredHeight());
            }
            x = right + dividerWidth;
        }
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        List<View> views = type >= 0 ? scrap.get(type) : null;
        View convertView = views != null && !views.isEmpty() ? views.remove(views.size() - 1) : null;
        View view = adapter.getView(position, convertView, this);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(generateDefaultLayoutParams());
        }
        return view;
    }

    private void measureChild(View child, int parentHeightSpec) {
        LayoutParams params = child.getLayoutParams();
        int heightSpec = getChildMeasureSpec(parentHeightSpec, getPaddingTop() + getPaddingBottom(), params.height);
        int widthSpec;
        if (params.width >= 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        } else if (params.width == LayoutParams.MATCH_PARENT) {
            widthSpec = MeasureSpec.makeMeasureSpec(Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0), MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    private void addScrap(int position, View view) {
        addScrapOfType(adapter.getItemViewType(position), view);
    }

    private void addScrapOfType(int type, View view) {
        if (type < 0) {
            return;
        }
        List<View> views = scrap.get(type);
        if (views == null) {
            views = new ArrayList<View>();
            scrap.put(type, views);
        }
        views.add(view);
    }

    private void recycleChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            addScrapOfType(childTypes.get(i), getChildAt(i));
        }
        childTypes.clear();
        removeAllViewsInLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Moves the row by dx pixels (positive shows later items), no further than its ends; false
     * when it could not move.
     */
    protected boolean scrollByPixels(int dx) {
        int childCount = getChildCount();
        if (childCount == 0 || dx == 0) {
            return false;
        }
        // Scrolling stops flat at either end in this stub; the real AbsHListView lets the row be
        // pulled past its ends and shows an edge glow that springs back.
        if (dx > 0 && firstPosition + childCount == adapter.getCount()) {
            dx = Math.min(dx, Math.max(getChildAt(childCount - 1).getRight() - (getWidth() - getPaddingRight()), 0));
        } else if (dx < 0 && firstPosition == 0) {
            dx = Math.max(dx, Math.min(getChildAt(0).getLeft() - getPaddingLeft(), 0));
        }
        if (dx == 0) {
            return false;
        }
        firstLeft -= dx;
        layoutChildren();
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return false;
        }
        if (direction > 0) {
            return firstPosition + childCount < adapter.getCount()
                    || getChildAt(childCount - 1).getRight() > getWidth() - getPaddingRight();
        }
        return firstPosition > 0 || getChildAt(0).getLeft() < getPaddingLeft();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDragging(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    startDragging(x);
                }
                if (dragging) {
                    scrollByPixels((int) (lastX - x));
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minimumFlingVelocity) {
                        flingLastX = 0;
                        scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        setScrollState(OnScrollListener.SCROLL_STATE_FLING);
                        postInvalidateOnAnimation();
                    } else {
                        setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                    }
                } else {
                    clickChildAt((int) x, (int) event.getY());
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
                endTouch();
                return true;
        }
        return true;
    }

    private void startDragging(float x) {
        dragging = true;
        lastX = x;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * In this stub a tap clicks the item at once on finger up, with no pressed state, selector or
     * long click. The real list shows the pressed item first and can report long clicks through
     * its OnItemLongClickListener.
     */
    private void clickChildAt(int x, int y) {
        Rect frame = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getHitRect(frame);
            if (frame.contains(x, y)) {
                int position = firstPosition + i;
                performItemClick(child, position, adapter.getItemId(position));
                return;
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int dx = x - flingLastX;
            flingLastX = x;
            if (!scrollByPixels(dx) && dx != 0) {
                scroller.forceFinished(true);
            }
            postInvalidateOnAnimation();
        } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            setScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}
