package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.ui.recycler.DecoScrollListener;

class IconListScrollListener implements DecoScrollListener {

    final IconListFragment fragment;

    IconListScrollListener(IconListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedBottom() {
        // Fetches only when the last result reported more pages and no request is pending. page
        // is incremented before the request, unless that page failed: then it is asked for again.
        if (fragment.hasMore && !fragment.loadingMore) {
            fragment.loadingMore = true;
            fragment.fetchPage(fragment.pageFailed ? fragment.page : ++fragment.page, fragment.callback);
        }
    }
}
