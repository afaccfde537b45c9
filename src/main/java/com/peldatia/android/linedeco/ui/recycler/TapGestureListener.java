/*
 * Turns gesture detector callbacks into item clicks. The child under the event coordinates is
 * looked up, and the gesture is dropped when there is no child, the child has no layout position,
 * or its item view is disabled.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DecoRecyclerView view;

    TapGestureListener(DecoRecyclerView view) {
        super();
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        View selectedView = view.findChildViewUnder(e.getX(), e.getY());
        if (selectedView == null) {
            return false;
        }

        int position = view.getChildViewHolder(selectedView).getLayoutPosition();
        if (position == view.NO_POSITION) {
            return false;
        }

        if (!view.getChildViewHolder(selectedView).itemView.isEnabled()) {
            return false;
        }

        // Without a click listener, the superclass result is returned rather than claiming the
        // tap.
        return  (view.itemClickListener != null) ?
                view.itemClickListener.onItemClick(view, selectedView, position) :
                super.onSingleTapUp(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View pressedView = view.findChildViewUnder(e.getX(), e.getY());

        if (pressedView == null) {
            return;
        }

        int position = view.getChildViewHolder(pressedView).getLayoutPosition();
        if (position == view.NO_POSITION) {
            return;
        }

        if (!view.getChildViewHolder(pressedView).itemView.isEnabled()) {
            return;
        }

        if (view.itemLongClickListener != null) {
            view.itemLongClickListener.onItemLongClick(view, pressedView, position);
        }

        // The superclass long-press handler runs whether or not a listener was called.
        super.onLongPress(e);
    }
}
