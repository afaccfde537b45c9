package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.ui.recycler.DecoScrollListener;

/**
 * Requests the next page when the list reaches the bottom.
 */
class CollectionScrollListener implements DecoScrollListener {
    final CollectionFragment fragment;

    CollectionScrollListener(final CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReachedBottom() {
        // Ignored while a request is in flight or once the server reports no more pages.
        if (fragment.hasMore && !fragment.loading) {
            fragment.loading = true;
            // The page advances before the request, unless that page failed: then the next bottom
            // reach reloads this same page.
            if (!fragment.pageFailed) {
                ++(fragment.page);
            }
            fragment.loadPage(fragment.page);
        }
    }
}
