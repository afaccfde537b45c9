/*
 * Drives the wallpaper preview pager. Selecting a page records its position in the cache, and
 * selecting the last cached item requests the next page through PageLoadCallback. While the user
 * swipes, it asks the activity to prepare the fragment coming into view. The loadedFirst and dirty
 * flags on the activity limit that preparation per drag, and onPageScrollStateChanged resets them
 * when a new drag starts.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.support.v4.view.ViewPager;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.SortType;

import java.util.HashMap;
import java.util.List;

class WallpaperPageChangeListener implements ViewPager.OnPageChangeListener {
    final WallpaperPreviewActivity owner;

    WallpaperPageChangeListener(WallpaperPreviewActivity wallpaperPreviewActivity) {
        this.owner = wallpaperPreviewActivity;
    }

    @Override
    public void onPageSelected(int position) {

        List<Integer> selectedSeqList = ApiCacheManager.getSeqList(owner.getCacheKey());
        if (selectedSeqList != null) {
            // With 20 cached items, selecting position 19 starts a fetch, but only if the cache
            // reports more items.
            if (selectedSeqList.size() - 1 == position) {
                if (ApiCacheManager.isHasMoreForKey(owner.getCacheKey())) {

                    ApiCacheManager.incrementTotalCount(owner.getCacheKey());

                    // The filter carries every query value the activity holds. The page to fetch
                    // is currentPosition, which PageLoadCallback updates once the result arrives.
                    HashMap<SortType, Object> filter = new HashMap<SortType, Object>();
                    filter.put(SortType.SEQ, owner.getTabSeq());
                    filter.put(SortType.SEARCH_KEYWORD, owner.getKeyword());
                    filter.put(SortType.TAG_NAME, owner.getDecoTag());
                    filter.put(SortType.CATEGORY_SEQ, owner.getCategorySeq());
                    filter.put(SortType.TAG_SEQ, owner.getTagSeq());

                    ApiManager.fetchSequenced(filter, owner.getCacheType(), owner.currentPosition, new PageLoadCallback(this));
                }

            }
            // The position is stored even when no fetch starts. onPageScrolled compares against it
            // and PreviewReadyHandler replays it.
            ApiCacheManager.setSelectedSeq(owner.getCacheKey(), position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left of the two visible pages; an offset of 0 means the
        // pager rests exactly on position.
        if (positionOffset > 0.0f) {
            // A position left of the stored one means the user is dragging back. For example, with
            // 5 stored and position 4, page 4 is prepared; otherwise position + 1 is prepared.
            if (position < ApiCacheManager.getSelectedSeq(owner.getCacheKey())) {
                // Each direction retries on every scroll event until prepareFragment returns true,
                // and then skips until the next drag clears the flag.
                if (!owner.loadedFirst) {
                    WallpaperPreviewFragment fragment = owner.pagerAdapter.getFragmentAt(position);
                    if (owner.prepareFragment(fragment)) {
                        owner.loadedFirst = true;
                    }
                }
            } else {
                if (!owner.dirty) {
                    WallpaperPreviewFragment fragment = owner.pagerAdapter.getFragmentAt(position + 1);
                    if (owner.prepareFragment(fragment)) {
                        owner.dirty = true;
                    }
                }
            }

        } else {
            // At rest, the current page is prepared on every call, without any flag.
            WallpaperPreviewFragment fragment = owner.pagerAdapter.getFragmentAt(position);
            owner.prepareFragment(fragment);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                owner.loadedFirst = false;
                owner.dirty = false;
                break;
            default:
                break;
        }
    }



}
