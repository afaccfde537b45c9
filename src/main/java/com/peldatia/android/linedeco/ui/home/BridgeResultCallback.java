/*
 * Applies one page of collection-bridge results, or a failure, to CollectionFragment, but only
 * while its activity is alive. A result updates hasMore and clears pageFailed and loading. It then
 * adds the detail cell as a header, followed by fill items when paging cells exist, and then the
 * paging cells as content. On page 1 it also chooses between the empty and content states. An
 * error sets pageFailed so CollectionScrollListener asks for the same page again. It shows the
 * error full screen on page 1 and as a list state on later pages.
 */
package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCollectionBridge;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.ui.recycler.spec.fill.FillMarker;
import com.peldatia.android.linedeco.ui.recycler.spec.fill.FillSpec;
import com.peldatia.android.linedeco.util.ActivityHelper;

import java.util.List;

class BridgeResultCallback implements ResultCallback<BaseCollectionBridge> {
    final CollectionFragment fragment;

    BridgeResultCallback(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCollectionBridge bridgeData) {

        if (ActivityHelper.isActivityAlive(fragment.getActivity())) {
            // hasMore is passed to adapter.setLoading and also decides whether
            // CollectionScrollListener requests another page.
            fragment.hasMore = bridgeData.isHasMore();
            fragment.pageFailed = false;
            if (fragment.adapter != null) {
                fragment.adapter.setLoading(fragment.hasMore);
                BaseCell titleCell = bridgeData.getDetail();
                List<BaseCell> pagingList = bridgeData.getPagingList();
                if (titleCell != null) {
                    // Only a response with a detail cell calls fetchPositive and reports the title
                    // to the host.
                    ApiManager.fetchPositive(bridgeData.getCollectionSeq());
                    fragment.notifyTitle(bridgeData.getTitle());
                    titleCell.setIsHeaderItem(true);
                    fragment.adapter.add(SectionType.Header, titleCell);
                    if (pagingList != null && !pagingList.isEmpty()) {
                        // Fill items follow the header only when there are paging cells below it.
                        fragment.adapter.add(SectionType.Header, new FillSpec());
                        fragment.adapter.add(SectionType.Header, new FillMarker());
                    }
                }
                if (pagingList != null) {
                    for (BaseCell baseCell : pagingList) {
                        fragment.adapter.add(SectionType.Content, baseCell);
                    }
                }

                fragment.loading = false;
                if (fragment.page == 1) {
                    if (fragment.stateView != null) {
                        // Page 1 counts as empty only with neither a detail cell nor paging cells;
                        // a detail cell with no items still shows content.
                        boolean isEmpty = (titleCell == null &&
                                (pagingList == null || pagingList.isEmpty()));
                        fragment.stateView.setState(isEmpty ? EmptyViewState.EMPTY : EmptyViewState.CONTENT);
                    }
                }
                if (fragment.hasMore) {
                    fragment.adapter.setViewState(ViewState.LOADING);
                }
            }
        }
    }

    @Override
    public void onError(ErrorType error) {
        if (ActivityHelper.isActivityAlive(fragment.getActivity())) {
            fragment.loading = false;
            fragment.pageFailed = true;
            // Later pages keep the loaded items visible and mark only the adapter's view state as
            // failed.
            if (fragment.page == 1) {
                if (fragment.stateView != null) {
                    fragment.stateView.setErrorState(EmptyViewState.ERROR, error);
                }
            } else {
                if (fragment.adapter != null) {
                    fragment.adapter.setViewState(ViewState.ERROR);
                }
            }
        }
    }
}
