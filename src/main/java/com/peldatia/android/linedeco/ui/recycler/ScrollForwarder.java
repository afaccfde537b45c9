/*
 * Passes scroll callbacks from the superclass registration on to the view's scrollListener field.
 * After each scroll step it also asks the view whether it is at the bottom and notifies the
 * DecoScrollListener if so.
 */
package com.peldatia.android.linedeco.ui.recycler;

import android.support.v7.widget.RecyclerView;

class ScrollForwarder extends RecyclerView.OnScrollListener {
    final DecoRecyclerView view;

    ScrollForwarder(DecoRecyclerView view) {
        super();
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (view.scrollListener != null) {
            view.scrollListener.onScrolled(recyclerView, dx, dy);
        }

        // isAtBottom runs only when a bottom listener is set, so without one the
        // LinearLayoutManager cast is never reached.
        if (view.decoScrollListener != null && view.isAtBottom()) {
            view.decoScrollListener.onReachedBottom();
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (view.scrollListener != null) {
            view.scrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }
}
