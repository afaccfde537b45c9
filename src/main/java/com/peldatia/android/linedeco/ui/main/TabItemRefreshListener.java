/*
 * Load-more listener attached to the list's loader view. Each trigger asks the paging adapter for
 * its nextPage, which advances after every non-empty page.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class TabItemRefreshListener implements LoadMoreListener {

    final TabItemFragment fragment;

    TabItemRefreshListener(TabItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // pagingAdapter is assigned in setupPagingAdapter before this listener is registered.
        fragment.pagingAdapter.requestData();
    }
}
