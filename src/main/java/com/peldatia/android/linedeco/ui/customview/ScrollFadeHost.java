package com.peldatia.android.linedeco.ui.customview;

import android.view.View;

import com.peldatia.android.linedeco.ui.common.bricklist.ScrollNotifier;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Fades a set of views (an action bar's background, title and shadow) with the scrolling of a
 * list: their alpha follows the scroll offset from fadeStart (0) to fadeEnd (1).
 */
public class ScrollFadeHost {

    final Set<View> fadeViews = new LinkedHashSet<View>();
    private final ViewDetachCleaner detachCleaner = new ViewDetachCleaner(this);

    /**
     * A null view, as findViewById gives for a layout without it, is left out.
     */
    public void addFadeView(View view) {
        if (view != null && fadeViews.add(view)) {
            view.addOnAttachStateChangeListener(detachCleaner);
        }
    }

    public void attach(ScrollNotifier scrollNotifier, int fadeEnd, int fadeStart) {
        scrollNotifier.setOnScrollListener(new ScrollAlphaListener(this, fadeEnd, fadeStart));
    }

    /**
     * The notifier keeps its listener, so the views are let go instead: later scrolls fade none.
     */
    public void release() {
        for (View view : fadeViews) {
            view.removeOnAttachStateChangeListener(detachCleaner);
        }
        fadeViews.clear();
    }
}
