/*
 * Hosts a TabWidget that it creates itself, inside a horizontal scroll view, and draws an
 * indicator drawable under the tabs that follows a ViewPager as it scrolls. It registers itself as
 * the pager's page listener and forwards every event to an optional listener of its own. Scrolling
 * updates the indicator bounds and schedules a redraw for onDraw, while a page selection posts a
 * runnable that scrolls to the matching tab. onMeasure widens the tabs to fill the view when their
 * natural widths leave room to spare.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;
import com.peldatia.android.linedeco.util.ScreenUtil;

public class ScrollTabWidgetContainer extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final String TAG = ScrollTabWidgetContainer.class.getSimpleName();

    private Drawable indicatorDrawable;

    private int indicatorHeight;

    /**
     * The indicator's left and right edges, taken from the tab views' left and right positions.
     */
    private int indicatorLeft;

    private int indicatorRight;

    /**
     * The last page position and offset, cached so that onLayout can recompute the indicator after
     * the tabs move.
     */
    private float positionOffset;

    private int currentPage;

    TabWidget tabWidget;

    private ViewPager viewPager;

    /**
     * Receives forwarded pager events, because setViewPager makes this view the pager's own
     * listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    int selectedTab;

    /**
     * The last posted scroll request; it stays referenced after it runs so that attaching the view
     * posts it again.
     */
    Runnable scrollRunnable;

    public ScrollTabWidgetContainer(Context context) {
        this(context, null);
    }

    public ScrollTabWidgetContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTabWidgetContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
        readAttributes(attrs, defStyle);

        setHorizontalScrollBarEnabled(false);

        tabWidget = new TabWidget(context);
        // TabHost looks up its tab strip by this id.
        tabWidget.setId(android.R.id.tabs);

        addView(this.tabWidget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // onDraw is skipped unless there is an indicator drawable to paint.
        setWillNotDraw(indicatorDrawable == null);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Replaces any listener already set on the pager; use setOnPageChangeListener on this view
        // to keep receiving page events.
        this.viewPager.setOnPageChangeListener(this);
    }

    /**
     * Compares by identity and returns -1 for a null tab or one that is not in the widget.
     */
    public int indexOfTab(View tab) {
        int tabIndex = -1;
        if (null == tabWidget || null == tab) {
            return tabIndex;
        }

        for(int i = 0; i < tabWidget.getTabCount(); i++) {
            if(tabWidget.getChildTabViewAt(i) == tab) {
                tabIndex = i;
                break;
            }
        }

        return tabIndex;
    }

    private void init() {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (viewPager != null) {
            // The tabs' positions may have changed, so the indicator is placed again from the
            // cached page and offset.
            updateIndicator(currentPage, positionOffset);
        }
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    StyleableResources.ScrollableTabWidgetContainer, defStyle, 0);
            indicatorDrawable = a.getDrawable(R.styleable.ScrollableTabWidgetContainer_tabIndicatorDrawable);
            indicatorHeight = a.getDimensionPixelSize(R.styleable.ScrollableTabWidgetContainer_tabIndicatorHeight, 0);

            a.recycle();
        }
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
        setWillNotDraw(this.indicatorDrawable == null);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact width makes the content fill the viewport, so a short tab row still stretches
        // to the full width.
        final boolean lockedExpanded = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = tabWidget.getChildCount();

        final int suggestedWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int tabWidgetWidth = 0;

        for(int i = 0; i < childCount; i++) {
            View view = tabWidget.getChildTabViewAt(i);
            // The widths summed here are the natural widths, measured with wrap content in this
            // pass, so earlier stretching does not affect them.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            tabWidgetWidth += view.getMeasuredWidth();
        }

        float extraPerTab = 0;
        // Tabs are stretched only if their total width plus a margin from ScreenUtil.dpToPx(10.0)
        // still fits. For example, with 400 available and tabs of 100, 80 and 120 (300 in total),
        // each gets 33.3 more and they become 133, 113 and 153. Otherwise the tabs keep
        // wrap_content and the row scrolls. The new params must be set before super.onMeasure so
        // that it uses them.
        if (tabWidgetWidth != 0 && ScreenUtil.dpToPx(10.0) + tabWidgetWidth < suggestedWidth && childCount > 0) {
            extraPerTab = (float)(suggestedWidth - tabWidgetWidth) / childCount;
            for(int i = 0; i < childCount; i++) {
                View view = tabWidget.getChildTabViewAt(i);
                int width = Math.round(view.getMeasuredWidth() + extraPerTab);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
        super.onScrollChanged(newX, newY, oldX, oldY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(indicatorDrawable != null) {
            Drawable drawable = indicatorDrawable;
            // The indicator is drawn in content coordinates, so it scrolls with the tabs; it fills
            // the bottom indicatorHeight pixels between the stored edges.
            drawable.setBounds(indicatorLeft, getHeight() - indicatorHeight, indicatorRight, getHeight());
            drawable.draw(canvas);
        }
    }

    public void scrollToTab(int tabIndex) {
        selectedTab = tabIndex;
        final View tabView = tabWidget.getChildAt(tabIndex);
        // Only the newest request stays pending, so quick page changes do not queue up several
        // scrolls.
        if(scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
        scrollRunnable = new ScrollToTabRunnable(this, tabIndex, tabView);
        post(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts the last scroll request again, whether or not it has already run.
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    /**
     * The indicator's edges are interpolated between the current tab and the next one. With the
     * current tab at 0 and 100 wide, the next at 100 and 150 wide, and an offset of 0.4, the left
     * edge is 40 and the right edge is 160. On the last page there is no next tab, so the
     * indicator covers the current tab. If neither tab exists, the previous bounds are kept.
     */
    public void updateIndicator(int position, float positionOffset) {
        currentPage = position;
        this.positionOffset = positionOffset;
        final View currentTabView = tabWidget.getChildTabViewAt(position);
        final View nextTabView = tabWidget.getChildTabViewAt(position + 1);

        if (!(currentTabView == null && nextTabView == null)) {
            if (currentTabView == null) {
                indicatorLeft = nextTabView.getLeft();
                indicatorRight = nextTabView.getRight();
            } else if (nextTabView == null) {
                indicatorLeft = currentTabView.getLeft();
                indicatorRight = currentTabView.getRight();
            } else {
                float left = currentTabView.getLeft();
                indicatorLeft = (int) (left + currentTabView.getWidth() * positionOffset);
                indicatorRight = (int) (nextTabView.getLeft() + nextTabView.getWidth() * positionOffset);
            }
        }
        android.support.v4.view.ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The external listener is notified before the indicator moves.
        if(pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        updateIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if(pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        // A selected page scrolls its tab into view.
        scrollToTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }
}
