/*
 * A ViewPager that can scroll itself forward by one page and can size itself to a ratio. A Handler
 * posts rollRunnable 5 seconds after rolling starts, and again after each invalidate while the
 * view is shown. Attaching, window focus and visibility start or stop that timer.
 * isPositiveDirection drives a Scroller across one view width; computeScroll applies it frame by
 * frame and then moves the current item forward to match. An internal page-change listener dims
 * the neighbouring pages and forwards every event to the listener set from outside. When the pager
 * sits inside a BrickListView, it sets its adapter again on attach and forces a relayout when a
 * child drifts more than two pages from the scroll position.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioHelper;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioMode;

/**
 * DESC : 일정시간담위로 자동 재생되는 ViewPager입니다.
 */
public class SmoothAutoRollingViewPager extends ChildScrollableViewPager implements PreviewMarker {
    private final static String TAG = SmoothAutoRollingViewPager.class.getSimpleName();

    /**
     * Holds the ratio mode and the ratio; onMeasure asks it for replacement measure specs whenever
     * its ratio is above zero.
     */
    private RatioHelper rollingController;
    /**
     * Created lazily by startRolling, so it uses the looper of the thread that first starts
     * rolling; until then removeRollCallback and postRollCallback do nothing.
     */
    private Handler handler;
    /**
     * When true, invalidate skips rescheduling the roll timer but still redraws; nothing in this
     * class sets it.
     */
    boolean isInvalidateBlocked = false;

    private Scroller scroller;
    /**
     * True from isPositiveDirection until computeScroll sees the scroller finish; while it is set,
     * computeScroll drives the scroll position instead of ViewPager.
     */
    private boolean isScrolling = false;
    private boolean isAttachedToBrickList = false;
    /**
     * Listener set from outside; it receives each event after the internal listener has handled
     * it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = null;
    /**
     * Id of the dim view inside each page; -1 means no dimming.
     */
    int dimViewId = -1;

    public SmoothAutoRollingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
        applyAttributes(attrs, 0);
    }

    public SmoothAutoRollingViewPager(Context context) {
        this(context, null);
    }

    private void init() {
        rollingController = new RatioHelper(this);

        Interpolator interpolator = new SmoothInterpolator(this);
        scroller = new Scroller(this.getContext(), interpolator);

        // Registers the internal listener on the superclass directly, because this class's own
        // setOnPageChangeListener only stores the caller's listener.
        super.setOnPageChangeListener(internalPageChangeListener);
    }

    public void setBasedOn(RatioMode mode) {
        rollingController.setMode(mode);
    }

    /**
     * 가로 세로 비율을 설정합니다.
     * 만약 Ratio를 설정했다면 이미지의 크기가 다르더라도 무조건 이 비율에 맞춰서 리사이징됩니다.
     */
    public void setRatio(float ratio) {
        rollingController.setRatio(ratio);
    }

    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        rollingController.loadAttributes(attrs, defStyleAttr);
    }

    /**
     * 설정시간 이내에 다음 페이지로 이동합니다.
     *
     * @param duration
     */
    public void isPositiveDirection(int duration) {
        // A negative duration is treated as zero.
        if (duration < 0)
            duration = 0;

        isScrolling = true;

        if (scroller != null) {
            // Scrolls exactly one view width from the current offset; computeScroll applies the
            // scroller's positions on each animation frame.
            scroller.startScroll(getScrollX(), 0, getWidth(), 0, duration);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Leaves internalPageChangeListener installed on the ViewPager, so outside listeners are
        // reached only through its forwarding.
        pageChangeListener = listener;
    }

    @Override
    public void computeScroll() {
        if (isScrolling) {
            if (scroller != null) {
                if (!scroller.isFinished()) {
                    // While the scroller still reports movement, apply its position and request
                    // another frame, returning before the base implementation runs.
                    if (scroller.computeScrollOffset()) {
                        int oldX = getScrollX();
                        int oldY = getScrollY();

                        int x = scroller.getCurrX();
                        int y = scroller.getCurrY();

                        if (oldX != x || oldY != y) {
                            scrollTo(x, y);
                        }

                        // Keep on drawing until the animation has finished.
                        ViewCompat.postInvalidateOnAnimation(this);

                        return;
                    }
                }
                // Done with scroll, clean up state.
                int nextItem = getCurrentItem() + 1;
                // After the scroll has covered one width, the item is advanced without animation
                // so the pager's index matches the pixels already moved; for example, item 2
                // becomes item 3.
                setCurrentItem(nextItem, false);
                // Clearing the flag hands scrolling back to ViewPager.
                isScrolling = false;
                super.computeScroll();
            }
            return;
        }
        super.computeScroll();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is measured normally first; with a ratio above zero it is measured again using
        // the specs rollingController derives from the original specs.
        if (rollingController.getRatio() > 0.0f) {
            int[] measures = rollingController.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measures[0], measures[1]);
        }
    }


    /**
     * 롤링 중단되었을때, 화면에 보일 때 까지 기다렸다가 시작합니다.
     */
    public void restartRolling() {
        // Acts only while rolling is stopped; the invalidate call then removes and re-posts the
        // roll callback, so only one callback stays pending.
        if (!isRollingStarted) {
            startRolling();
            findBrickListParent(this);
            invalidate();
        }
    }

    private void findBrickListParent(View view) {
        // Walks up the parent chain one view at a time until it finds a BrickListView; the flag is
        // never cleared, so later calls return at once after a match.
        if (!isAttachedToBrickList && view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                if (parent instanceof BrickListView) {
                    isAttachedToBrickList = true;
                } else if (parent instanceof View)
                    findBrickListParent((View) parent);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRolling();
        findBrickListParent(this);

        // Inside a BrickListView the adapter is set again; the current index is saved first and
        // restored afterwards.
        if (isAttachedToBrickList) {
            int current = getCurrentItem();
            setAdapter(getAdapter());
            setCurrentItem(current);
        }
    }

    @Override
    public void invalidate() {
        // Each invalidate while shown cancels and re-posts the roll callback, so the interval
        // counts from the latest redraw; when the view is not shown, the pending roll is
        // cancelled.
        if (!isInvalidateBlocked) {
            if(isShown()) {
                // 보일때만 리플래시시킴
                removeRollCallback();
                postRollCallback();
            }
            else {
                removeRollCallback();
            }
        }
        super.invalidate();


    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining window focus restarts the timer; losing focus cancels it.
        if (hasWindowFocus) {
            startRolling();
            findBrickListParent(this);
        } else {
            stopRolling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRolling();
    }

    /**
     * True after startRolling posts its callback; restartRolling checks it so it does not restart
     * a timer that is already running.
     */
    private boolean isRollingStarted = false;

    private void stopRolling() {
        if (isRollingStarted) {
            isRollingStarted = false;
        }
        removeRollCallback();
    }

    private void startRolling() {
        PagerAdapter adapter = getAdapter();
        // Rolling needs at least two pages; with a null adapter or fewer pages nothing is posted
        // and the flag stays false.
        if (adapter != null && adapter.getCount() > 1) {
            if (handler == null) {
                handler = new Handler();

            }
            else {
                // Removes any earlier pending roll first, so at most one stays queued.
                removeRollCallback();
            }
            postRollCallback();
            isRollingStarted = true;
        }
    }

    /**
     * 롤링 시작 메시지 취소
     */
    final void removeRollCallback() {
        if (handler != null) {
            // Removes every pending post of rollRunnable from the handler's queue.
            handler.removeCallbacks(rollRunnable);
        }

    }

    /**
     * 롤링 타이머 설정
     */
    final void postRollCallback() {
        if (handler != null) {
            // Posts rollRunnable once, to run after rollingIntervalMs.
            handler.postDelayed(rollRunnable, rollingIntervalMs);
        }
    }

    /**
     * 비율 받아오기
     */
    public float getRatio() {
        return rollingController.getRatio();
    }

    /**
     * Delay between rolls: 5 * 1000 = 5000 ms.
     */
    private int rollingIntervalMs = 5 * 1000;

    private Runnable rollRunnable = new RollRunnable(this);

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE leaves the timer as it is; only VISIBLE and GONE change it.
        switch (visibility) {
            case VISIBLE:
                startRolling();
                break;
            case GONE:
                stopRolling();
                break;
            default:
                //DO NOTHING.
                break;
        }
    }


    /**
     * 현재 보여지는 딤을 setting한다.
     *
     * @param dimViewId
     */
    public void setDimViewId(int dimViewId) {
        this.dimViewId = dimViewId;
        // Passing -1 keeps whatever page transformer is already set.
        if (this.dimViewId != -1) {
            setPageTransformer(false, new DimViewSetter(this, dimViewId));
        }
    }


    public void updateChildPositions() {
        if (isAttachedToBrickList) {
            int scrollX = getScrollX();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                // Gives the child's horizontal distance from the scroll position in page widths;
                // e.g. width 1000 with no padding, scrollX 2000 and child left 5000 give (5000 -
                // 2000) / 1000 = 3, which is over 2 and forces a relayout.
                float col = (float) (child.getLeft() - scrollX) / (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
                if (Math.abs(col) > 2.0f) {
                    //HACK: 강제로 레이아웃을 흔듬.
                    relayoutSelf();
                }
            }
        }
    }

    final void relayoutSelf() {
        if (isAttachedToBrickList) {
                // Measures and lays out again at the current exact size and position, then
                // requests a normal layout pass and a redraw; the redraw also restarts the roll
                // timer.
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
                requestLayout();
                invalidate();

        }
    }

    static void applyDimAmount(View view, float offset, int viewId) {
        if (view != null) {
            // The found view is cast to DimmedRoundedImageView, so the id must belong to a view of
            // that type.
            DimmedRoundedImageView dimView = (DimmedRoundedImageView) view.findViewById(viewId);
            if (dimView != null)
                dimView.setDimAmount(offset);
        }
    }

    private ViewPager.OnPageChangeListener internalPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateChildPositions();

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The dim amount is 1 at either page edge and falls to 0 halfway across; e.g.
                // offset 0.25 gives 2 * 0.25 = 0.5.
                float alpha = 2 * Math.abs(positionOffset - 0.5f);

                // A zero pixel offset means the pager rests on a page; invalidate then restarts
                // the roll timer.
                if (positionOffsetPixels == 0)//지울때
                {
                    invalidate();
                }

                if (dimViewId != -1) {
                    int total = adapter.getCount();
                    // The previous index wraps around; e.g. position 0 of 5 pages gives 4.
                    int preposition = (position - 1 + total) % total;

                    //Loop 처리를 위해 positionOffsetPixels값에 따라서 nextindex quickfix..
                    int nextposition = (positionOffsetPixels > 0) ?
                            (position + 2) % total : (position + total) % total;

                    // Views are looked up by an id equal to their page index, so dimming reaches
                    // only views that carry those ids.
                    View currentView = findViewById(position);
                    View prevView = findViewById(preposition);
                    View nextView = findViewById(nextposition);


                    // The current page gets the full amount; both neighbours get the
                    // edge-dependent alpha.
                    applyDimAmount(prevView, alpha, dimViewId);
                    applyDimAmount(currentView, 1.0f, dimViewId);
                    applyDimAmount(nextView, alpha, dimViewId);
                }

            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }


        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean res = super.onInterceptTouchEvent(ev);
        // When ViewPager claims the gesture, the direct parent is asked to stop intercepting so it
        // cannot take over the drag.
        if(res) {
            ViewParent parent = getParent();
            if (parent != null)
                parent.requestDisallowInterceptTouchEvent(true);

        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean res = super.onTouchEvent(ev);
        // Makes the same request for touches the pager consumes.
        if(res) {
            ViewParent parent = getParent();
            if (parent != null)
                parent.requestDisallowInterceptTouchEvent(true);

        }
        return res;
    }
}
