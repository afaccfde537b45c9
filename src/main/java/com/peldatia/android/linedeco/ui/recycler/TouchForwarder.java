/*
 * Feeds every item touch event to the view's gesture detector. The detector's result decides
 * interception, and after interception later events keep reaching it through onTouchEvent.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

class TouchForwarder implements RecyclerView.OnItemTouchListener {
    final DecoRecyclerView view;

    TouchForwarder(DecoRecyclerView view) {
        this.view = view;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return view.gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        view.gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
