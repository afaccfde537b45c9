/*
 * Adapter for the paged part of a tab, fed two ways. Page 1 arrives through onListLoaded with the
 * response the header adapter already fetched, and later pages are fetched by requestData. Both go
 * through the same PagingResponseHandler, which advances nextPage.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.DataView;
import com.peldatia.android.linedeco.ui.newcard.adapter.TabItemBrickCardAdapter;

class PagingTabItemAdapter extends TabItemBrickCardAdapter {
    private final ResultCallback<BaseCellList> responseHandler = new PagingResponseHandler(this);

    private int tabId;

    /**
     * Starts at 1 and advances after each non-empty page.
     */
    int nextPage = 1;

    int randomSeed = 0;

    DataView<BaseCellList> loadListener;

    public PagingTabItemAdapter(DecoType decoType, int tabId) {
        super(decoType, false);
        this.tabId = tabId;
    }

    public void setLoadListener(DataView<BaseCellList> loadListener) {
        this.loadListener = loadListener;
    }

    public void onListLoaded(BaseCellList cellList) {

        // Null lists are ignored, so no empty-state callback fires for them.
        if (cellList != null) {
            responseHandler.onResult(cellList);
        }
    }

    @Override
    public void requestData() {

        if (loadListener != null) {
            loadListener.onLoading();
        }

        // For example, after page 1 came through onListLoaded, nextPage is 2, so the first
        // load-more asks for page 2 with page 1's seed.
        ApiManager.fetchTopCells(tabId, nextPage, randomSeed, responseHandler);
    }
}
