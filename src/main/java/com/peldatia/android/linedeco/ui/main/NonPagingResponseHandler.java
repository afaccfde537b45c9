/*
 * Handles the top-cells response for the header adapter. It stores the server's random seed, marks
 * collection and collage end cells in the non-paging list, and appends them. It then reports the
 * whole result to the load listener so the paged part is processed too. A null result, or a
 * response with neither non-paging nor paging cells, is reported as empty; errors go straight to
 * the listener.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CellCollectionUtil;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class NonPagingResponseHandler implements ResultCallback<BaseCellList> {

    final NonPagingTabItemAdapter adapter;

    NonPagingResponseHandler(NonPagingTabItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseCellList result) {

        if (result == null) {
            if (adapter.loadListener != null) {
                adapter.loadListener.onEmptyData();
            }
        } else {
            // Taken from every non-null response and sent with the adapter's next requestData
            // call.
            adapter.randomSeed = result.getRandomSeed();

            boolean hasPagingItems = result.getPagingList() != null && (result.getPagingList().size() > 0);

            if (result.getNonPagingList() != null) {
                List<BaseCell> items = new ArrayList<BaseCell>();
                items.addAll(result.getNonPagingList());

                if (!CollectionUtils.isEmpty(items)) {
                    // Ends are marked before addItems, so the adapter receives cells that are
                    // already flagged.
                    CellCollectionUtil.markCollectionEnds(items);
                    CellCollectionUtil.markCollageEnds(items);
                    adapter.addItems(items, result.isHasMore());
                    adapter.notifyDataSetChanged();
                } else if (adapter.loadListener != null && !hasPagingItems) {
                    adapter.loadListener.onEmptyData();
                    return;
                }
            }

            // Also reached when getNonPagingList() is null. The page number is fixed at 1 because
            // this adapter loads a single page.
            if (adapter.loadListener != null) {
                adapter.loadListener.onDataLoaded(1, result);
            }
            if (adapter.loadListener != null) {
                adapter.loadListener.onLoadFinished();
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
