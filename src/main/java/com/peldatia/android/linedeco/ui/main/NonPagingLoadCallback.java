/*
 * Relays load states from the header adapter to the fragment. Loading and finish toggle the
 * progress indicator, errors show the error state and empty data clears the state view. A
 * successful result is handed to the paging adapter so the same response also fills the first
 * page.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.DataView;

class NonPagingLoadCallback implements DataView<BaseCellList> {

    final TabItemFragment fragment;

    NonPagingLoadCallback(TabItemFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(int pageNumber, BaseCellList result) {
        // Skipped when the fragment has no paging adapter; the paged part of the response is then
        // not shown.
        if (fragment.pagingAdapter != null) {
            fragment.pagingAdapter.onListLoaded(result);
        }
    }

    @Override
    public void onLoading() {
        fragment.showLoading();
    }

    @Override
    public void onEmptyData() {
        fragment.hideState();
    }

    @Override
    public void onLoadFinished() {
        fragment.hideLoading();
    }

    @Override
    public void onErrorOccurred(ErrorType errorType) {
        fragment.showError(errorType);
    }
}
