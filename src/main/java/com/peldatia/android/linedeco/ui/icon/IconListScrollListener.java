package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.ui.recycler.DecoScrollListener;

class IconListScrollListener implements DecoScrollListener {

    final IconListFragment fragment;

    IconListScrollListener(IconListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedBottom() {
        // Fetches only when the last result reported more pages and no request is pending. Because
        // page is incremented before the request, a failed page keeps its number for retry.
        if (fragment.hasMore && !fragment.loadingMore) {
            fragment.loadingMore = true;
            fragment.fetchPage(++fragment.page, fragment.callback);
        }
    }
}
