/*
 * Receives each page of gallery cells requested by GalleryBrickAdapter. A null, empty or failed
 * response switches off the load-more loader. A non-empty page adds the related title on page 1,
 * shows the list, appends the cells, and advances the adapter's page and hasMore.
 */
package com.peldatia.android.linedeco.ui.gallery;

import android.view.View;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class GalleryListCallback implements ResultCallback<BaseCellList> {

    final GalleryBrickAdapter adapter;

    GalleryListCallback(GalleryBrickAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseCellList response) {
        // Returns without any change when the fragment has no brick list view yet.
        if (adapter.fragment.getBrickListView() == null) return;

        if (response == null) {
            adapter.fragment.getBrickListView().setMoreItemsLoader(false);
            return;
        }

        List<BaseCell> cellList = response.getPagingList();

        if (CollectionUtils.isEmpty(cellList)) {
            adapter.fragment.getBrickListView().setMoreItemsLoader(false);
            return;
        }

        if (adapter.page == 1) {
            /**
             * Gallery에서 관련 아이템 데이터가 1건이라도 있을 시에는 타이틀을 추가적으로 표시해야하므로 그때만 타이틀을 추가한다.
             */
            adapter.fragment.addRelatedTitle();
        }

        adapter.fragment.getBrickListView().getContentsAdapterView().setVisibility(View.VISIBLE);
        // The loader and the adapter's hasMore follow the same response flag, so the loader hides
        // after the last page.
        adapter.fragment.getBrickListView().setMoreItemsLoader(response.isHasMore());
        adapter.addItems(cellList, response.isHasMore());
        adapter.notifyDataSetAddedAtTail();

        // page advances only here, after a non-empty response, so once page 1 arrives the next
        // request asks for page 2.
        adapter.page++;
        adapter.hasMore = response.isHasMore();
    }

    @Override
    public void onError(ErrorType errorType) {
        if (adapter.fragment.getBrickListView() == null) {
            return;
        }

        // page is not advanced on error, so a later requestData asks for the same page again.
        adapter.fragment.getBrickListView().setMoreItemsLoader(false);
    }
}
