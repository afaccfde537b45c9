/*
 * Handles a page load result for the wallpaper detail pager. When the result reports more pages,
 * the pager's page ids are rebuilt from the cached sequence list for the activity's cache key. The
 * activity's result is set to RESULT_OK and pageNo is taken from the result. Errors change
 * nothing.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.app.Activity;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.PageInfo;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

import java.util.List;

/**
 * ResultCallback for Wallpaper paging load.
 * If the result is flagged: clear items of view pager and re-populate with cache.
 */
class WallpaperDetailLoadCallback implements ResultCallback<PageInfo> {
    final WallpaperDetailActivity activity;

    WallpaperDetailLoadCallback(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PageInfo result) {
        // The pager is changed only when hasMore is set. Otherwise the result is ignored.
        if (result.hasMore) {
            activity.pagerAdapter.getPageIds().clear();
            List<Integer> cache = ApiCacheManager.getSeqList(activity.getCacheKey());
            // With no cached list, the page ids stay cleared and no data-change notification is
            // sent.
            if (cache != null) {
                activity.pagerAdapter.getPageIds().addAll(cache);
                activity.pagerAdapter.notifyDataSetChanged();
            }
            activity.setResult(Activity.RESULT_OK);
            // Keeps the returned page index for the next paging request.
            activity.pageNo = result.pageIndex;
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // do nothing
    }
}
