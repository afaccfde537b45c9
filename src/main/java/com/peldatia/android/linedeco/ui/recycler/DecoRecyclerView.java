/*
 * A RecyclerView that adds item click and long-click callbacks, an aspect-ratio measure pass and a
 * bottom-reached signal. Touches go from TouchForwarder into a GestureDetectorCompat, whose
 * TapGestureListener reads the click listener fields here. Scroll events reach a ScrollForwarder
 * registered on the superclass, which calls both the listener set through setOnScrollListener and
 * the DecoScrollListener. These helpers read the package-visible fields directly, so those fields
 * are state shared with them.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.peldatia.android.linedeco.ui.customview.PreviewMarker;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioHelper;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioMode;

public class DecoRecyclerView extends RecyclerView implements PreviewMarker {

    /**
     * Holds the ratio mode and value read from layout attributes. A ratio above zero turns on the
     * second measure pass.
     */
    private RatioHelper ratioHelper;

    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    DecoScrollListener decoScrollListener;

    RecyclerView.OnScrollListener scrollListener;
    /**
     * Field initializers run before init, so the forwarder already exists when init registers it.
     */
    private RecyclerView.OnScrollListener scrollForwarder = new ScrollForwarder(this);

    GestureDetectorCompat gestureDetector;

    public DecoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public DecoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecoRecyclerView(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs, int defStle) {

        ratioHelper = new RatioHelper(this);
        ratioHelper.loadAttributes(attrs, defStle);

        // The detector must be set before touches arrive, because TouchForwarder calls it
        // directly.
        gestureDetector = new GestureDetectorCompat(context, new TapGestureListener(this));

        addOnItemTouchListener(new TouchForwarder(this));

        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalFadingEdgeEnabled(false);

        // Scroll events are forwarded to the listener set through setOnScrollListener.
        super.setOnScrollListener(scrollForwarder);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public int getVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    public void setBasedOn(RatioMode ratioMode) {
        ratioHelper.setMode(ratioMode);
    }

    public void setRatio(float ratio) {
        ratioHelper.setRatio(ratio);
    }

    public float getRatio() {
        return ratioHelper.getRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The first pass measures normally. Only when a ratio is set does the helper derive new
        // specs from the incoming ones and measure a second time.
        if (ratioHelper.getRatio() > 0) {
            int[] measure = ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measure[0], measure[1]);
        }

    }

    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * The cast requires a LinearLayoutManager; GridLayoutManager is one. Example: first visible
     * item 40, 10 children and 50 items give 50 >= 50, so the result is true.
     */
    public boolean isAtBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.getItemCount();
        return layoutManager.getChildCount() + position >= lastPosition;
    }

    public void setOnDecoScrollListener(DecoScrollListener listener) {
        decoScrollListener = listener;

    }

    /**
     * Returns 0 when the view or its layout manager is null. Grid and staggered grid managers give
     * their span count, and any other manager gives 1.
     */
    public static int getSpanCount(RecyclerView recyclerView) {

        int spanCount = 0;
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else {
                spanCount = 1;
            }

        }

        return spanCount;
    }
}
