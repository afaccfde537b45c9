/*
 * Receives each page of related cells requested by WallpaperBrickCardAdapter.requestData and
 * appends it to that adapter, keeping the adapter's page and hasMore fields and the brick list's
 * load-more loader in step. Every path first checks that the fragment still has a brick list view
 * and does nothing otherwise.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.view.View;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class CellListLoadCallback implements ResultCallback<BaseCellList> {
    final WallpaperBrickCardAdapter adapter;

    CellListLoadCallback(WallpaperBrickCardAdapter wallpaperBrickCardAdapter) {
        this.adapter = wallpaperBrickCardAdapter;
    }

    @Override
    public void onResult(BaseCellList baseCellList) {
        if (this.adapter.fragment.getBrickListView() != null) {
            // A null result or an empty page turns the load-more loader off, and page and hasMore
            // stay unchanged.
            if (baseCellList == null) {
                this.adapter.fragment.getBrickListView().setMoreItemsLoader(false);
                return;
            }
            List<BaseCell> pagingList = baseCellList.getPagingList();
            if (CollectionUtils.isEmpty(pagingList)) {
                this.adapter.fragment.getBrickListView().setMoreItemsLoader(false);
                return;
            }
            // Only the first page adds the related-wallpapers title, because page stays 1 until a
            // page succeeds and then grows by one per page.
            if (this.adapter.page == 1) {
                this.adapter.fragment.addRelatedWallpapersTitle();
            }
            // The list is revealed once it has content.
            this.adapter.fragment.getBrickListView().getContentsAdapterView().setVisibility(View.VISIBLE);
            this.adapter.fragment.getBrickListView().setMoreItemsLoader(baseCellList.isHasMore());
            this.adapter.addItems(pagingList, baseCellList.isHasMore());
            this.adapter.notifyDataSetAddedAtTail();
            // Advancing page after adding items makes the next requestData ask for the following
            // page, for example page 2 after the first success.
            this.adapter.page++;
            this.adapter.hasMore = baseCellList.isHasMore();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (this.adapter.fragment.getBrickListView() != null) {
            this.adapter.fragment.getBrickListView().setMoreItemsLoader(false);
        }
    }
}
