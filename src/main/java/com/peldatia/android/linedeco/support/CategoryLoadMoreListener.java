package com.peldatia.android.linedeco.support;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class CategoryLoadMoreListener implements LoadMoreListener {
    final IconCategoryListFragment fragment;

    CategoryLoadMoreListener(IconCategoryListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // dataAdapter must already be created, which computeScrollTarget does before setting this
        // loader.
        fragment.dataAdapter.requestData();
    }
}
