/*
 * Lays out adapter items as a masonry grid: each new item gets a fixed-width cell at the bottom of
 * the currently shortest column, and only cells intersecting the visible scroll window get real
 * child views. Cell rectangles are cached per column in columns while columnHeights holds each
 * column's running bottom; onMeasure extends that cache for items not yet placed and sizes the
 * view to the tallest column. onLayout and refreshBricks compute the visible window from the
 * ScrollMetrics, recycle children that left it through the ViewRecycler and fetch adapter views
 * for cells that entered it, keyed by adapter position in viewsByPosition. Changing width,
 * spacing, margin, column count or adapter discards the cache through reset, and the next measure
 * rebuilds it.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.bricklist.adapter.BrickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrickAdapterView extends AdapterView<BrickAdapter> {

    public static final String TAG = BrickAdapterView.class.getSimpleName();
    private static Paint strokePaint = new Paint();

    static {
        strokePaint.setAntiAlias(false);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(1.5f);
        strokePaint.setColor(Color.parseColor("#6641a0ff"));
        strokePaint.setStyle(Paint.Style.STROKE);
    }
    BrickAdapter adapter;
    /**
     * Maps adapter position to the child currently showing it, so a cell is never given a second
     * view; entries are removed whenever that child is recycled or removed.
     */
    private SparseArray<View> viewsByPosition;
    // 레이아웃 높이 벽돌 간격 추가
    private int brickTopMargin = 0;
    /**
     * 벽돌이 변경되었는지 체크. 초기값은 false.
     */
    private boolean dirty = false;
    /**
     * 벽돌을 생성하도록 리스너 호출
     */
    private Refreshable brickMaker;

    public BrickAdapterView(Context context) {

        super(context);
        initView(context, null);
    }

    public BrickAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BrickAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public void setScrollCommunicator(ScrollMetrics scrollCommunicator) {
        this.scrollCommunicator = scrollCommunicator;
    }

    /**
     * The columns cache is not built here; it only appears once reset or resetColumns runs, which
     * setAdapter and the setters do.
     */
    private void initView(Context context, AttributeSet attrs) {
        recycler = new ViewRecycler();

        columnHeights = new ArrayList<Integer>();
        viewsByPosition = new SparseArray<View>();

        // 화면 그리지마
        setWillNotDraw(true);
    }

    private void updateColumnWidth(int width) {
        if (width >= 0) {
            // Width left after padding on both sides and the gaps between columns, split evenly
            // with integer division, e.g. width 1080, padding 20, spacing 10 and 3 columns give
            // (1080 - 40 - 20) / 3 = 340.
            this.columnWidth = (width - leftPadding * 2 - horizontalSpacing * (columnCount - 1)) / columnCount;

            if (adapter != null) {
                // The adapter is only told a positive width, so a measure of 0 leaves its previous
                // column width in place.
                if (columnWidth > 0) {
                    adapter.setColumnWidth(this.columnWidth);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops recycled views, children and the adapter's state.
        if (recycler != null) {
            recycler.clear();
        }

        if (viewsByPosition != null) {
            viewsByPosition.clear();
        }
        removeAllViewsInLayout();

        if (adapter != null) {
            adapter.resetAdapter();
        }

    }

    @Override
    public BrickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(BrickAdapter adapter) {
        // reset runs before the swap, so resetAdapter is called on the outgoing adapter; the new
        // adapter must be non-null because the observer is registered on it.
        reset();
        this.adapter = adapter;
        updateColumnWidth(getMeasuredWidth());
        adapter.setBrickDataListener(dataObserver);
        requestLayout();
    }

    public void setOnMakeBrickLisetner(Refreshable onMakeBrickLisetner) {
        this.brickMaker = onMakeBrickLisetner;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Adds the view as a child without a layout pass, measures it exactly to the cell's width and
     * height and places it at the cell's rectangle; the view must carry BrickLayoutParams or no
     * params at all.
     */
    private void addBrick(View view, ItemBounds bounds, int position) {
        BrickLayoutParams params = (BrickLayoutParams) view.getLayoutParams();

        if (params == null) {
            params = new BrickLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        if (adapter != null) {
            params.setViewType(adapter.getItemViewType(position));
        }

        // Click handlers are attached only if a listener is already set when the brick is added,
        // so bricks already on screen do not pick up a listener set later.
        if (onItemClickListener != null) {
            view.setOnClickListener(new BrickClickListener(this));
        }

        if (onItemLongClickListener != null) {
            view.setOnLongClickListener(new BrickLongClickListener(this));
        }

        addViewInLayout(view, -1, params, false);

        int widthSpec = MeasureSpec.makeMeasureSpec(bounds.getWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(bounds.getHeight(), MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);

        view.layout(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
        // This position tag is what recycleInvisibleBricks and removeBricksFrom read back to clear
        // viewsByPosition.
        view.setTag(R.id.TAG_KEY_POSITION, position);
        viewsByPosition.put(position, view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    @Override
    public void removeAllViewsInLayout() {
        if (viewsByPosition != null && viewsByPosition.size() > 0) {
            viewsByPosition.clear();
        }
        super.removeAllViewsInLayout();
    }

    /**
     * Removes each child whose local visible rectangle is empty, meaning it lies wholly outside
     * the visible area, and hands it to the recycler.
     */
    private void recycleInvisibleBricks() {
        // Let's find items that are outside of the visible scroll
        // rect...
        int childCount = getChildCount();

        for (int index = 0; index < childCount; index++) {
            View view = getChildAt(index);
            if (view != null && !view.getLocalVisibleRect(tmpRect)) {

                // First remove it from the layout, then put it in the
                // queue
                // for recycling.
                removeViewInLayout(view);
                viewsByPosition.remove((Integer) view.getTag(R.id.TAG_KEY_POSITION));
                recycler.recycle(view);
                // Removal shifts later children down one slot, so the index and count step back to
                // examine the child that moved into this slot.
                childCount--;
                index--;
            }
        }
    }

    // 객체 생성을 안되도록 재사용하게 한다 
    private Rect tmpRect = new Rect();

    /**
     * 화면에 보여지고 있는 벽돌만 레이아웃 계산 그리고 로드
     */
    private void layoutVisibleBricks() {

        // Relies on scrollRect, which updateScrollRect fills in only once a ScrollMetrics has been
        // set.
        if (adapter != null) {
            for (ArrayList<ItemBounds> columnCells : columns) {

                for (ItemBounds itemBounds : columnCells) {
                    // In this class getColumnIndex() supplies the adapter position, while
                    // getPosition() is used as the column index in layoutNewBricks.
                    int itemPosition = itemBounds.getColumnIndex();

                    // If this is already a visible view, don't bother with
                    // it.
                    if (viewsByPosition.get(itemPosition) != null) {
                        continue;
                    }

                    if (Rect.intersects(itemBounds.getBounds(), scrollRect)) {
                        // 데이터를 한번 읽으면 계산만큼만 크기 유지
                        if (itemBounds.getHeight() != 0) {
                            // Zero-height cells never get a view; other cells pass the recycler's
                            // view of the same view type to the adapter as the view to reuse.
                            int viewType = adapter.getItemViewType(itemBounds.getColumnIndex());
                            View view = adapter.getView(itemBounds.getColumnIndex(), recycler.getRecycledView(viewType), this);
                            addBrick(view, itemBounds, itemBounds.getColumnIndex());
                        }
                    }
                }
            }
        }
    }

    private LoadStateListener layoutChangeListener;
    // 벽돌간 간격
    private int horizontalSpacing = 0;
    private int leftPadding = 0;
    private int columnCount = 1;
    private Rect scrollRect;
    private ScrollMetrics scrollCommunicator;
    /**
     * Running bottom of each column, one entry per column; the next cell is placed under the
     * smallest.
     */
    private List<Integer> columnHeights;
    private int columnWidth = 0;
    private int lastMeasuredWidth;

    /**
     * One list per column of cached cell rectangles in placement order; together they hold one
     * entry per adapter item placed so far.
     */
    private ArrayList<ArrayList<ItemBounds>> columns;

    /**
     * Top of this view in its parent, saved in onLayout so the parent's scroll offset can be
     * turned into local coordinates.
     */
    private int layoutTop;

    private ViewRecycler recycler;
    /**
     * Set to true whenever we need a re-layout, when the data changed or the
     * view was resized for example. Will be set back to false when the
     * re-layout is complete.
     */
    boolean needsRelayout = false;
    /**
     * Handed to each adapter in setAdapter.
     */
    private BrickDataObserver dataObserver = new BrickAdapterObserver(this);
    /**
     * 변경을 통지해야할 필요성이 있을때 체크, LoadStateListener 콜을 해줘야한다.
     */
    boolean pendingNotify = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (adapter != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            //폭이 변경되면 리셋
            if (lastMeasuredWidth != width) {
                reset();
            }

            lastMeasuredWidth = width;
            // Only items beyond the cached cells are placed here, so repeated measures add nothing
            // once every item has a cell.
            layoutNewBricks();

            // Height is the tallest column bottom minus one spacing plus the padding, e.g. bottoms
            // [900, 1150] with spacing 10 and padding 20 give 1160; an empty adapter measures 0,
            // and with no adapter the size from super.onMeasure stands.
            int height = adapter.getCount() == 0 ? 0 : Collections.max(columnHeights) - horizontalSpacing + leftPadding;
            setMeasuredDimension(width, height);
        }
    }

    /**
     * 처음 상태로 만듬.
     */
    public void reset() {

        // Column width is recomputed first, then cached cells, children, recycled views and
        // adapter state are cleared; the cells are rebuilt in the next onMeasure by
        // layoutNewBricks.
        updateColumnWidth(getMeasuredWidth());

        resetColumns();

        removeAllViewsInLayout();
        recycler.clear();

        if (adapter != null) {
            adapter.resetAdapter();
        }

        // 현재 리프레쉬가 필요하다고 알린다.
        needsRelayout = true;
    }

    public void resetColumns() {
        if (columnHeights == null) {
            columnHeights = new ArrayList<Integer>();
        }

        resetColumnHeights();

        // Columns is a cache of cell bounds per column per item in the
        // data.
        columns = new ArrayList<ArrayList<ItemBounds>>();
        for (int index = 0; index < columnCount; index++) {
            columns.add(new ArrayList<ItemBounds>());
        }
    }

    private void resetColumnHeights() {
        if (columnHeights == null) {
            columnHeights = new ArrayList<Integer>();
        }

        if (!columnHeights.isEmpty()) {
            columnHeights.clear();
        }

        for (int index = 0; index < columnCount; index++) {
            // Each column starts at leftPadding plus brickTopMargin, so the first row sits below
            // the side padding plus the extra margin.
            columnHeights.add(leftPadding + brickTopMargin);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplying the same column count forces a full reset and relayout after a configuration
        // change.
        setColumnCount(columnCount);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // layoutTop must be stored before updateScrollRect, which subtracts it.
        this.layoutTop = t;
        updateScrollRect();
        // Visible bricks are added only when a relayout was requested; other layout passes keep
        // the existing children.
        if (needsRelayout) {
            needsRelayout = false;

            layoutVisibleBricks();
        }

        // The listener is called on every layout pass, with true only on the first pass after
        // removeBricksFrom set pendingNotify.
        if (layoutChangeListener != null) {
            layoutChangeListener.onLoadStateChanged(pendingNotify);
            pendingNotify = false;
        }
        postInvalidate();
    }

    @Override
    public void requestLayout() {
        // Every layout request re-arms needsRelayout, so the following onLayout fills in visible
        // bricks.
        needsRelayout = true;
        super.requestLayout();

    }

    public void setLayoutChangeListener(LoadStateListener layoutChangeListener) {
        this.layoutChangeListener = layoutChangeListener;
    }

    /**
     * Clears pressed state, recomputes the visible window, then recycles bricks that left it
     * before adding those that entered it, so freed views are available for reuse by the new ones.
     */
    public void refreshBricks() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPressed(false);

        }
        // get the visible scroll rect.
        updateScrollRect();

        // 화면에 보이지 않는 벽돌을 Remove 하고 조건에 맞춰서 다시 add
        recycleInvisibleBricks();

        // 화면에 보이지지은 벽돌 레이아웃
        layoutVisibleBricks();

        postInvalidate();
    }

    // 전달하는 포지션 이후의 모든 자식을 지은다
    public void removeBricksFrom(int startPosition) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            // Every child added through addBrick carries this position tag, which the cast relies
            // on.
            int position = (Integer) view.getTag(R.id.TAG_KEY_POSITION);
            if (position >= startPosition) {
                // First remove it from the layout, then put it in the queue
                // for recycling.
                removeViewInLayout(view);
                viewsByPosition.remove(position);
                recycler.recycle(view);
                childCount--;
                i--;
            }
        }

        // Cached cells at or after the start position are dropped as well, so layoutNewBricks
        // places those items again from the new column bottoms.
        for (ArrayList<ItemBounds> columnCells : columns) {
            int cellSize = columnCells.size();
            for (int cellIndex = 0; cellIndex < cellSize; cellIndex++) {
                ItemBounds itemBounds = columnCells.get(cellIndex);
                if (itemBounds.getColumnIndex() >= startPosition) {
                    columnCells.remove(itemBounds);
                    cellIndex--;
                    cellSize--;
                }
            }
        }

        // 컬럼의 모든 세로길이 스택을 리셋
        resetColumnHeights();

        // columns의 높이를 더해 새로운 높이를 구함
        for (int index = 0; index < columnCount; index++) {

            // 비어있다면 기본 셋팅
            if (columns.get(index).size() == 0) {
                continue;
            }

            // 해당 컬럼의 가장 마지막 아이템을 읽어서 셋팅
            ItemBounds itemBounds = columns.get(index).get(columns.get(index).size() - 1);
            // The column's bottom becomes its last remaining cell's bottom plus that cell's span
            // count; empty columns keep the starting value from resetColumnHeights.
            columnHeights.set(itemBounds.getPosition(), itemBounds.getBounds().bottom + (1 * itemBounds.getSpanCount()));
        }

        // 이제 브릭이 지워졌으니까 어댑터의 Position 도 지워야한다.
        getAdapter().resetAdapter();

        // 모든 Bricks가 Add 이므로 Refresh 해줘야 한다.
        layoutNewBricks();

        // These flags make the next onLayout add visible bricks and report true to the layout
        // change listener.
        needsRelayout = true;
        pendingNotify = true;
        requestLayout();
    }

    // 화면에 보이는 영역 계산
    private void updateScrollRect() {

        if (scrollCommunicator != null) {
            if (scrollRect == null) {
                scrollRect = new Rect();
            }

            // Left and right come from getLeft and getRight, which are in the parent's
            // coordinates.
            scrollRect.left = getLeft();
            // Turns the parent's scroll offset into this view's coordinates, e.g. offset 1200 with
            // layoutTop 200 and viewport height 800 gives a window from 1000 to 1800.
            scrollRect.top = scrollCommunicator.getScrollOffset() - layoutTop;
            scrollRect.right = getRight();
            scrollRect.bottom = scrollRect.top + scrollCommunicator.getViewportHeight();
        }
    }

    // 이때 Item은 column의 Item이고 어댑터의 Item은 전체 Item이다.
    final void layoutNewBricks() {
        // The number of cached cells equals the first adapter position not yet placed, so appended
        // items are placed one by one and earlier cells keep their rectangles.
        int cellCount = 0;
        // 현재 들어있는 엘리먼트의 사이즈를 계산한다
        for (ArrayList<ItemBounds> columnCells : columns) {
            cellCount += columnCells.size();
        }

        int totalCount = adapter.getCount();
        for (int index = cellCount; index < totalCount; index++) {
            ItemBounds bounds = createCell(index);

            // 그리고 어디를 차지하고 어디가 긴지 계산한다.
            int spanCount = 0;
            // A zero-height cell adds no span, so the next cell in that column starts right at its
            // bottom.
            if (bounds.getHeight() != 0) {
                spanCount = bounds.getSpanCount();
            }

            // getPosition() is the column index here, for both the height entry and the column
            // list.
            columnHeights.set(bounds.getPosition(), spanCount + bounds.getBounds().bottom);
            columns.get(bounds.getPosition()).add(bounds);

            dirty = true;

            // 생성시 브릭 다시 돌리기
            if (brickMaker != null) {
                // brickMaker is refreshed once for each newly placed item.
                brickMaker.refresh();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    private ItemBounds createCell(int position) {
        int columnIndex = getNextCellColumn();
        // The cell's top is the chosen column's current bottom.
        int top = getColumnHeight(columnIndex, position);

        int heightInPixels = adapter.getItemHeight(position, this);
        // Columns are laid out left to right from the padding, e.g. padding 20, spacing 10, width
        // 340 and column 2 give left 20 + 350 * 2 = 720 and right 1060.
        int left = leftPadding + (horizontalSpacing + columnWidth) * columnIndex;

        Rect bounds = new Rect(left, top, left + columnWidth, top + heightInPixels);
        return new ItemBounds(bounds, position, columnIndex, horizontalSpacing);
    }

    public int getNextCellColumn() {
        // Simply find the shortest column and add the data bottom
        // there.
        return columnHeights.indexOf(Collections.min(columnHeights));
    }

    public int getColumnHeight(int columnIndex, int position) {
        return columnHeights.get(columnIndex);
    }

    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;

    // 블럭 톱마진 설정
    public void setBrickTopMargin(int pixelUnit) {
        brickTopMargin = pixelUnit;
        reset();
        requestLayout();
    }

    /**
     * Spacing is the gap between columns and the value given to each ItemBounds; padLeft is used
     * on every side: twice in the column width, as each column's starting top and added to the
     * measured height.
     */
    public void setSpacing(int spacing, int padLeft) {
        horizontalSpacing = spacing;
        leftPadding = padLeft;

        reset();
        requestLayout();
    }

    public void setColumnCount(int columnCount) {
        // columnCount is the divisor in updateColumnWidth, so it must be at least 1; any change
        // discards every cached cell.
        this.columnCount = columnCount;
        reset();
        requestLayout();
    }
}
