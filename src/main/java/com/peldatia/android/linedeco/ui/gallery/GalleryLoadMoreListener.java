/*
 * Called by the brick list's loader to fetch the next page. It reads fragment.adapter at call
 * time, so it uses the adapter created by the latest showGallery.
 */
package com.peldatia.android.linedeco.ui.gallery;

import com.peldatia.android.linedeco.ui.common.bricklist.LoadMoreListener;

class GalleryLoadMoreListener implements LoadMoreListener {

    final GalleryDetailFragment fragment;

    GalleryLoadMoreListener(GalleryDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.adapter.requestData();
    }
}
