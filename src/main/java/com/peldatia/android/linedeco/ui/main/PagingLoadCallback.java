/*
 * Relays paging-adapter load states to the fragment's list view. It switches the load-more loader
 * on or off and adds the featured title above the first paged items when header cells exist. It
 * also records the current page and whether more pages remain. Empty data and errors both switch
 * the loader off, and errors also show the error state.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.DataView;
import com.peldatia.android.linedeco.util.CollectionUtils;

class PagingLoadCallback implements DataView<BaseCellList> {

    final TabItemFragment fragment;

    PagingLoadCallback(TabItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(int pageNumber, BaseCellList result) {

        if (fragment.getListView() != null) {
            // A null result or an empty paging list stops further load-more requests.
            if (result == null || CollectionUtils.isEmpty(result.getPagingList())) {

                fragment.getListView().setMoreItemsLoader(false);


            } else {
                fragment.getListView().setMoreItemsLoader(result.isHasMore());


                boolean hasNonPagingItems = result.getNonPagingList() != null
                        && (result.getNonPagingList().size() > 0);
                // The title is added only for page 1 and only when header cells were returned
                // alongside it.
                if (pageNumber == 1 && hasNonPagingItems) {
                    fragment.addFeaturedTitle();
                }

                // currentPage decides which adapter the error button retries (see
                // onEmptyViewErrorButtonClick).
                fragment.currentPage = pageNumber;
                fragment.moreEnabled = result.isHasMore();
            }
        }
    }

    @Override
    public void onLoading() {
        // do nothing.
    }

    @Override
    public void onEmptyData() {
        fragment.hideState();
        if (fragment.getListView() != null) {
            fragment.getListView().setMoreItemsLoader(false);
        }
    }

    @Override
    public void onLoadFinished() {
        fragment.hideLoading();
    }

    @Override
    public void onErrorOccurred(ErrorType errorType) {
        if (fragment.getListView() != null) {
            fragment.getListView().setMoreItemsLoader(false);
        }
        fragment.showError(errorType);
    }
}
