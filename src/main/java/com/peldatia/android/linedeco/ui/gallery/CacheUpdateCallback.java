/*
 * Receives the result of a paged list fetch started by the detail activity and, when the page
 * reports more items, refreshes that activity's pager adapter from the shared list cache.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.app.Activity;

import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.PageInfo;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

import java.util.List;

class CacheUpdateCallback implements ResultCallback<PageInfo> {
    final GalleryDetailActivity activity;

    CacheUpdateCallback(GalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PageInfo pageInfo) {
        // Pages without hasMore leave the adapter, result code and page index untouched, and
        // onError below ignores failures as well.
        if (pageInfo.hasMore) {
            // The adapter list is replaced from cache (left empty when no cached list exists),
            // and the adapter is told either way.
            activity.adapter.getSeqList().clear();
            List<Integer> seqList = ApiCacheManager.getSeqList(activity.getCacheKey());
            if (seqList != null) {
                activity.adapter.getSeqList().addAll(seqList);
            }
            activity.adapter.notifyDataSetChanged();
            // RESULT_OK is what the activity's caller receives once the list has changed.
            activity.setResult(Activity.RESULT_OK);
            // onPageSelected sends this index with its next fetchIndexed call.
            activity.pageIndex = pageInfo.pageIndex;
        }
    }

    @Override
    public void onError(ErrorType errorType) {

    }
}
