/*
 * Processes each paged top-cells response. It appends the paging list, notifies the tail
 * insertion, reports the page to the load listener, then advances the adapter's page counter. The
 * first page's random seed is stored so later page requests send it. Null or empty results are
 * reported as empty without touching the counter, so the next request asks for the same page
 * again.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class PagingResponseHandler implements ResultCallback<BaseCellList> {

    final PagingTabItemAdapter adapter;

    PagingResponseHandler(PagingTabItemAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onResult(BaseCellList result) {

        if (result == null) {
            if (adapter.loadListener != null) {
                adapter.loadListener.onEmptyData();
            }
        } else {
            List<BaseCell> pageItems = result.getPagingList();

            if (CollectionUtils.isEmpty(pageItems)) {
                if (adapter.loadListener != null) {
                    adapter.loadListener.onEmptyData();
                }
            } else {

                adapter.addItems(pageItems, result.isHasMore());

                adapter.notifyDataSetAddedAtTail();
                if (adapter.loadListener != null) {
                    // nextPage is still the page just loaded here; it is incremented only after
                    // the listener calls.
                    adapter.loadListener.onDataLoaded(adapter.nextPage, result);
                }
                if (adapter.loadListener != null) {
                    adapter.loadListener.onLoadFinished();
                }
                // The seed is captured from page 1 only, so pages 2, 3 and later reuse it rather
                // than replacing it.
                if (adapter.nextPage == 1) {
                    adapter.randomSeed = result.getRandomSeed();
                }
                adapter.nextPage++;
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (adapter.loadListener != null) {
            adapter.loadListener.onErrorOccurred(errorType);
        }
    }
}
