/*
 * Receives the result of fetching the next indexed page. When the page reports more data, it
 * refreshes the activity's seqList from the cache, notifies the pager, sets the activity result to
 * OK and stores the page index for the next fetch. Errors are ignored.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.app.Activity;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.api.ApiCacheManager;
import com.peldatia.android.linedeco.api.PageInfo;
import com.peldatia.android.linedeco.api.ResultCallback;

import java.util.List;

class GalleryLoadCallback implements ResultCallback<PageInfo> {
    final PreviewPageChangeListener parent;

    GalleryLoadCallback(PreviewPageChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(PageInfo pageInfo) {
        // Only a page flagged hasMore changes anything; a final page leaves the list and
        // currentIndex as they were.
        if (pageInfo.hasMore) {
            parent.activity.seqList.clear();
            List<Integer> seqList = ApiCacheManager.getSeqList(parent.activity.getCacheKey());
            if (seqList != null) {
                parent.activity.seqList.addAll(seqList);
            }
            // Without a cached list seqList stays empty; the adapter is told either way.
            parent.activity.adapter.notifyDataSetChanged();
            parent.activity.setResult(Activity.RESULT_OK);
            parent.activity.currentIndex = pageInfo.pageIndex;
        }
    }

    @Override
    public void onError(ErrorType error) {
        // do nothing
    }
}
