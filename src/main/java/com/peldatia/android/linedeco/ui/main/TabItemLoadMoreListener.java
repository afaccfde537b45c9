/*
 * Set as the list's load-more listener in BaseTabItemFragment.initAdapter; each trigger asks the
 * tab adapter for the next page.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class TabItemLoadMoreListener implements LoadMoreListener {

    final BaseTabItemFragment fragment;

    TabItemLoadMoreListener(final BaseTabItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.tabItemAdapter.requestData();
    }
}
