/*
 * Receives the page that WallpaperPageChangeListener fetches when the preview pager reaches its
 * last item. It refills the activity's itemSeqList from the cache and notifies the pager adapter,
 * which reads that list for its count and page arguments. Errors are ignored.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.app.Activity;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.PageInfo;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

import java.util.List;

class PageLoadCallback implements ResultCallback<PageInfo> {
    final WallpaperPageChangeListener owner;

    PageLoadCallback(WallpaperPageChangeListener wallpaperPageChangeListener) {
        this.owner = wallpaperPageChangeListener;
    }

    @Override
    public void onResult(PageInfo pageInfo) {
        // Only a page that reports more items changes anything; otherwise the list and position
        // stay as they were.
        if (pageInfo.hasMore) {
            owner.owner.itemSeqList.clear();
            List<Integer> seqList = ApiCacheManager.getSeqList(owner.owner.getCacheKey());
            if (seqList != null) {
                owner.owner.itemSeqList.addAll(seqList);
                owner.owner.pagerAdapter.notifyDataSetChanged();
            }
            owner.owner.setResult(Activity.RESULT_OK);
            // The next fetch sends currentPosition to ApiManager.fetchSequenced, so it continues
            // from this page index.
            owner.owner.currentPosition = pageInfo.pageIndex;
        }
    }

    @Override
    public void onError(ErrorType errorType) {

    }
}
