/*
 * Lays out children row by row across a fixed number of columns (3 by default), in cells of equal
 * width. Each row is as tall as the tallest outer height among its children, and optional divider
 * drawables sit between columns and between rows. onMeasure measures each child at the cell width
 * and adds up the row heights. onLayout and drawDividers repeat the same width arithmetic so that
 * the dividers land in the gaps between cells. The fillRemainder flag, set during measure, tells
 * both of them to spread leftover pixels over the first cells of each row. columnCount and
 * lastColumnIndex must change together, through setColumnCount.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class SameCellSizeGridLayout extends ViewGroup {

    private int columnCount = 3;
    /**
     * The number of vertical dividers in a row; the measure, layout and draw passes use it under
     * the local name columnCount.
     */
    private int lastColumnIndex = columnCount - 1;
    // set once the measured width differs from the desired one; leftover pixels then widen the first cells
    private boolean fillRemainder = false;

    /**
     * The horizontal divider is drawn between rows and is horizontalDividerSize tall; the vertical
     * divider is drawn between columns and is verticalDividerSize wide.
     */
    private Drawable horizontalDivider;
    private int horizontalDividerSize;
    private Drawable verticalDivider;
    private int verticalDividerSize;

    public SameCellSizeGridLayout(Context context) {
        this(context, null);
    }

    public SameCellSizeGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameCellSizeGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initLayout();
        initAttributes(attrs);
    }

    private void initLayout() {

    }

    private void initAttributes(AttributeSet attrs) {
    }

    public void setHorizontalDivider(Drawable assignedDrawable) {
        if(horizontalDivider != assignedDrawable) {
            horizontalDivider = assignedDrawable;
            updateWillNotDraw();
        }
    }

    /**
     * The size is only stored and takes effect in the next measure, layout or draw pass.
     */
    public void setHorizontalDividerSize(int size) {
        if(horizontalDividerSize != size) {
            horizontalDividerSize = size;
        }
    }

    public void setVerticalDivider(Drawable assignedDrawable) {
        if(verticalDivider != assignedDrawable) {
            verticalDivider = assignedDrawable;
            updateWillNotDraw();
        }
    }

    public void setVerticalDividerSize(int size) {
        if(verticalDividerSize != size) {
            verticalDividerSize = size;
        }
    }

    private void updateWillNotDraw() {
        // Turns on drawing only when at least one divider drawable is set.
        setWillNotDraw(verticalDivider == null && horizontalDivider == null);
    }

    private int getChildOuterHeight(View child) {
        GridLayoutParams lp = (GridLayoutParams)child.getLayoutParams();
        int height = child.getMeasuredHeight();
        height += lp.topMargin;
        height += lp.bottomMargin;
        return height;
    }

    /**
     * Relative gravity (start or end) is first resolved to left or right for the current layout
     * direction. For a cell left of 10, a cell width of 100, a child 60 wide and no margins, RIGHT
     * gives 50, CENTER_HORIZONTAL gives 30, and LEFT or any other value gives 10.
     */
    private int computeChildX(View child, int childLeft, int cellWidth) {
        int childX = 0;
        GridLayoutParams lp = (GridLayoutParams)child.getLayoutParams();
        int direction = android.support.v4.view.ViewCompat.getLayoutDirection(this);
        int gravity = android.support.v4.view.GravityCompat.getAbsoluteGravity(lp.gravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch(gravity) {
            case Gravity.RIGHT:
                childX += childLeft + cellWidth - child.getMeasuredWidth() - lp.rightMargin;
                break;
            case Gravity.CENTER_HORIZONTAL:
                childX += childLeft + (cellWidth - child.getMeasuredWidth() + lp.leftMargin - lp.rightMargin)/2;
                break;
            case Gravity.LEFT:
            default:
                childX += childLeft + lp.leftMargin;
                break;
        }
        return childX;
    }

    /**
     * Vertical gravity does not depend on layout direction, so it is masked directly; TOP and any
     * unmatched value place the child at the cell top plus its top margin.
     */
    private int computeChildY(View child, int childTop, int cellHeight) {
        int childY = 0;
        GridLayoutParams lp = (GridLayoutParams)child.getLayoutParams();
        int gravity = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch(gravity) {
            case Gravity.BOTTOM:
                childY += childTop + cellHeight - child.getMeasuredHeight() - lp.bottomMargin;
                break;
            case Gravity.CENTER_VERTICAL:
                childY += childTop + (cellHeight - child.getMeasuredHeight() + lp.topMargin - lp.bottomMargin)/2;
                break;
            case Gravity.TOP:
            default:
                childY += childTop + lp.topMargin;
                break;
        }
        return childY;
    }

    /**
     * The last row may be partial. With 7 children in 3 columns, row 2 holds only index 6, and
     * index 7 equals the child count, so the loop stops there.
     */
    private int getRowHeight(int rowIndex) {
        int rowHeight = 0;
        for(int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            int childIndex = getChildIndex(rowIndex, columnIndex);
            if(childIndex == getChildCount()) {
                break;
            }
            View child = getChildAt(childIndex);
            rowHeight = Math.max(rowHeight, getChildOuterHeight(child));
        }
        return rowHeight;
    }

    private void drawHorizontalDivider(Canvas canvas, Rect bounds) {
        if(horizontalDivider != null) {
            Drawable divider = horizontalDivider;
            divider.setBounds(bounds);
            divider.draw(canvas);
        }
    }

    private void drawVerticalDivider(Canvas canvas, Rect bounds) {
        if(verticalDivider != null) {
            Drawable divider = verticalDivider;
            divider.setBounds(bounds);
            divider.draw(canvas);
        }
    }

    /**
     * Uses the same cell widths as onLayout: a vertical divider follows every cell except the last
     * column, and a full-width horizontal divider follows every row except the last. x goes back
     * to the left padding only in the between-rows step, which runs before each row after the
     * first. Vertical dividers are drawn in a partial last row too, because the column loop does
     * not check for children.
     */
    private void drawDividers(Canvas canvas) {
        if(horizontalDivider == null && verticalDivider == null) {
            return;
        }

        int columns = columnCount;
        int columnCount = lastColumnIndex;
        boolean fillRemainder = this.fillRemainder;
        int verticalDividerHeight = this.verticalDividerSize;
        int horizontalDividerWidth = this.horizontalDividerSize;

        int childCount = getChildCount();

        // For example, a measured width of 320, padding of 10 on each side, 3 columns and a
        // divider of 4 give 292; the cell width is then 97 with a remainder of 1, so with
        // fillRemainder set the first cell is 98 wide.
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (columnCount * verticalDividerHeight);

        int cellWidth = availableWidth / columns;
        int remainder = availableWidth % columns;

        // Rounds up so a partial last row counts: 7 children in 3 columns make 3 rows.
        int rowCount = (int)Math.ceil((double)childCount / columns);

        int y = getPaddingTop();
        int x = getPaddingLeft();
        for(int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            int rowHeight = getRowHeight(rowIndex);
            int computedRemainder = remainder;
            for(int columnIndex = 0; columnIndex < columns; columnIndex++) {
                boolean hasVerticalDivider = columnIndex < columns - 1;
                if(!hasVerticalDivider) {
                    continue;
                }
                int cellX = fillRemainder && computedRemainder > 0 ? (cellWidth + 1) : cellWidth;
                if(fillRemainder && computedRemainder > 0) {
                    computedRemainder--;
                }
                x += cellX;
                Rect bounds = new Rect(x, y, x + verticalDividerHeight, y + rowHeight);
                drawVerticalDivider(canvas, bounds);
                x += verticalDividerHeight;
            }
            y += rowHeight;

            if(rowIndex < rowCount - 1) {
                x = getPaddingLeft();
                // Since x equals the left padding here, the right edge works out to the measured
                // width minus the right padding.
                int right = getMeasuredWidth() + x - getPaddingRight() - getPaddingLeft();
                int bottom = y + horizontalDividerWidth;
                Rect bounds = new Rect(x, y, right, bottom);
                drawHorizontalDivider(canvas, bounds);
                y = bottom;
            }
        }
    }

    protected GridLayoutParams createDefaultLayoutParams() {
        return new GridLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    protected GridLayoutParams createLayoutParamsFromParams(LayoutParams p) {
        return new GridLayoutParams(p);
    }

    public GridLayoutParams createLayoutParamsFromAttributes(AttributeSet attrs) {
        return new GridLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return this.createDefaultLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return this.createLayoutParamsFromAttributes(attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return this.createLayoutParamsFromParams(p);
    }

    /**
     * Params of any other type are turned into GridLayoutParams by the ViewGroup through
     * generateLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof GridLayoutParams;
    }

    /**
     * An index past the last child gives null, and the measure and layout loops rely on that to
     * stop at a partial last row.
     */
    public View getCellView(int rowIndex, int columnIndex) {
        return getChildAt(getChildIndex(rowIndex,columnIndex));
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * For example, AT_MOST 300 with a desired size of 350 gives 300, UNSPECIFIED gives 350, and
     * EXACTLY 300 gives 300.
     */
    private int resolveDimension(int measureSpec, int desiredSize) {
        int resultSize = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch(mode) {
            case MeasureSpec.UNSPECIFIED:
                resultSize = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(desiredSize, size);
                break;
            case MeasureSpec.EXACTLY:
                resultSize = size;
                break;
        }
        return resultSize;
    }

    private int getChildIndex(int rowIndex, int columnIndex) {
        // Children are placed in row-major order.
        return rowIndex*columnCount + columnIndex;
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        GridLayoutParams lp = (GridLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width);
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The dividers are drawn first so that the children paint over them.
        drawDividers(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = this.columnCount;
        int columnCount = this.lastColumnIndex;
        boolean fillRemainder = this.fillRemainder;
        int verticalDividerHeight = verticalDividerSize;
        int horizontalDividerWidth = horizontalDividerSize;

        int childCount = getChildCount();

        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - (columnCount * verticalDividerHeight);

        int cellWidth = availableWidth / columns;
        int remainder = availableWidth % columns;

        int rowCount = (int)Math.ceil((double)childCount / columns);

        int y = getPaddingTop();
        for(int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            int x = getPaddingLeft();
            int rowHeight = getRowHeight(rowIndex);
            int computedRemainder = remainder;
            for(int columnIndex = 0; columnIndex < columns; columnIndex++) {
                View child = getCellView(rowIndex,columnIndex);
                if(child == null) {
                    break;
                }

                int childWidth = child.getMeasuredWidth();
                int computedWidth = cellWidth;
                if(fillRemainder && computedRemainder > 0) {
                    computedRemainder--;
                    computedWidth = computedWidth + 1;
                    // The extra pixel is added to the child as well, so a child measured to the
                    // full cell width grows with its cell.
                    childWidth += 1;
                }

                int childHeight = child.getMeasuredHeight();

                int childX = computeChildX(child, x, computedWidth);
                int childY = computeChildY(child, y, rowHeight);

                childWidth = Math.min(childWidth, computedWidth);
                child.layout(childX, childY, childX + childWidth, childY + childHeight);

                x += computedWidth + verticalDividerHeight;
            }
            y += rowHeight + horizontalDividerWidth;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int columns = columnCount;
        int columnCount = lastColumnIndex;
        int verticalDividerWidth = verticalDividerSize;
        int horizontalDividerHeight = horizontalDividerSize;

        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight() - (columnCount * verticalDividerWidth);

        int cellWidth = availableWidth / columns;

        int rowCount = (int)Math.ceil((double)getChildCount() / columns);

        int gridWidth = 0;
        int gridHeight = 0;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            int rowHeight = 0;

            for (int columnIndex = 0; columnIndex < columns; columnIndex++) {
                View child = getCellView(rowIndex,columnIndex);
                if(child == null) {
                    break;
                }
                measureChild(child, MeasureSpec.makeMeasureSpec(cellWidth, widthMode), heightMeasureSpec);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int visibleColumnWidth = childWidth;

                gridWidth = Math.max(visibleColumnWidth*columns + (verticalDividerWidth*columnCount) + getPaddingLeft() + getPaddingRight(), gridWidth);
                rowHeight = Math.max(rowHeight, getChildOuterHeight(child));
            }

            gridHeight += rowHeight + (gridHeight > 0 ? horizontalDividerHeight : 0);
        }

        gridHeight += getPaddingTop() + getPaddingBottom();

        int measuredWidth = resolveDimension(widthMeasureSpec, gridWidth);
        int measuredHeight = resolveDimension(heightMeasureSpec, gridHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);

        // For example, an EXACTLY width of 320 against a natural width of 300 turns on
        // fillRemainder for the later layout and draw passes.
        if (measuredWidth != gridWidth) {
            fillRemainder = true;
        }
    }

    /**
     * Recomputes lastColumnIndex here, because every pass uses it for the divider count.
     */
    public void setColumnCount(int value) {
        if(columnCount != value) {
            columnCount = value;
            lastColumnIndex = columnCount - 1;
        }
    }
}
