/*
 * Drives paging in the gallery preview. On each selection it records the selected position in the
 * cache. At the last cached item, if more data is available, it fetches the next indexed page
 * through GalleryLoadCallback. While scrolling, it asks the activity to load the gallery being
 * revealed, and the previousChecked and nextChecked flags, reset at each drag start, stop a
 * direction from being checked again once a load starts.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.support.v4.view.ViewPager;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ListType;

import java.util.List;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final GalleryPreviewActivity activity;

    PreviewPageChangeListener(final GalleryPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
        List<Integer> currentList = ApiCacheManager.getSeqList(activity.getCacheKey());
        int totalCount = 0;
        if (currentList != null) {
            totalCount = currentList.size();
        }
        // With a missing or empty list lastPage is -1, so no position matches; 20 cached seqs give
        // lastPage 19.
        int lastPage = totalCount - 1;

        // on the last page, load the next page of data if there is more
        if (lastPage == position) {
            if (ApiCacheManager.isHasMoreForKey(activity.getCacheKey())) {
                // The total count is bumped before the request, even when a null cache type means
                // no fetch follows.
                ApiCacheManager.incrementTotalCount(activity.getCacheKey());

                ListType type = activity.getCacheType();
                if (type != null) {
                    ApiManager.fetchIndexed(activity.getTabSeq(), activity.getDecoTag(), type,
                            activity.currentIndex, new GalleryLoadCallback(this));
                }
            }
        }
        // onPageScrolled compares scroll positions with this value to tell a leftward drag from a
        // rightward one.
        ApiCacheManager.setSelectedSeq(activity.getCacheKey(), position);
    }

    @Override
    public void onPageScrolled(int position, float x, int y) {
        // Positive offsets preload the neighbour being dragged in; at rest the page at position itself
        // is loaded.
        if (x > 0) {
            // left
            if (position < ApiCacheManager.getSelectedSeq(activity.getCacheKey())) {
                if (!activity.previousChecked) {
                    GalleryPreviewFragment galleryPreviewFragment = activity.adapter.getFragmentAt(position);
                    if (activity.loadGalleryIfNeeded(galleryPreviewFragment)) {
                        activity.previousChecked = true;
                    }
                }
            }
            // right
            else {
                if (!activity.nextChecked) {
                    // position + 1 is the page coming in from the right; the flag stays false
                    // until a load starts, so later scroll callbacks in the same drag try again.
                    GalleryPreviewFragment galleryPreviewFragment = activity.adapter.getFragmentAt(position + 1);
                    if (activity.loadGalleryIfNeeded(galleryPreviewFragment)) {
                        activity.nextChecked = true;
                    }
                }
            }
        } else {
            activity.loadGalleryIfNeeded(activity.adapter.getFragmentAt(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Matches ViewPager.SCROLL_STATE_DRAGGING; the idle and settling states leave the
            // flags alone.
            case 1: // dragging
                activity.previousChecked = false;
                activity.nextChecked = false;
                break;
            default:
                break;
        }
    }
}
