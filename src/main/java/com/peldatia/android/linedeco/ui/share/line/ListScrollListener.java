/*
 * Dismisses the friend adapter's tooltip on every scroll-state change and ignores the per-frame
 * onScroll events.
 */
package com.peldatia.android.linedeco.ui.share.line;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final LineShareFragment owner;

    ListScrollListener(LineShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.adapter.dismissTooltip();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) /* not interested */ {}
}
