/*
 * Connects the list view's load-more trigger to the owning fragment's adapter, which is asked for
 * its next page of data.
 */
package com.peldatia.android.linedeco.ui.deco;

class AdapterLoadMoreListener implements com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener {
    final BrickListFragment owner;

    AdapterLoadMoreListener(BrickListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.adapter.requestData();
    }
}
