/*
 * A ScrollView that forwards every scroll position change to all registered listeners, in
 * registration order, after the superclass has handled it. Over-scroll effects are always off, and
 * fading edges are turned off when the keyboard helper returns true.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.peldatia.android.linedeco.ui.common.bricklist.ScrollListener;
import com.peldatia.android.linedeco.ui.common.bricklist.ScrollNotifier;
import com.peldatia.android.linedeco.util.KeyboardUtils;

import java.util.ArrayList;

public class ObservableScrollView extends ScrollView implements ScrollNotifier {

    private ArrayList<ScrollListener> scrollListeners;

    public ObservableScrollView(Context context) {
        super(context);
        initView();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        scrollListeners = new ArrayList<ScrollListener>();

        if (KeyboardUtils.shouldDisableFadingEdge()) {
            setHorizontalFadingEdgeEnabled(false);
            setVerticalFadingEdgeEnabled(false);
        }
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The list is assigned only in initView, after the superclass constructor returns, so the
        // null check skips notifications before then.
        if (scrollListeners != null && !scrollListeners.isEmpty()) {
            for (ScrollListener listener : scrollListeners) {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    @Override
    public void setOnScrollListener(ScrollListener scrollListener) {
        if (scrollListeners != null) {
            // Adds rather than replaces: listeners are never removed, and one added twice is
            // notified twice.
            scrollListeners.add(scrollListener);
        }
    }
}
