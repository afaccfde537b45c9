/*
 * Handles every page response for IconListFragment. A result is appended to the grid adapter's
 * content section and sets the empty, content or loading state. An error marks the page failed and
 * shows the error full-screen for page 1, or in the adapter for later pages. Both paths update
 * hasMore, pageFailed and loadingMore, which the scroll listener reads to choose the next request.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.ViewState;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.util.ActivityHelper;

class IconGridPageCallback implements ResultCallback<BaseCellList> {

    final IconListFragment fragment;

    IconGridPageCallback(IconListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCellList items) {
        // A response that arrives after the activity is gone is dropped without touching the
        // fragment.
        if (!ActivityHelper.isActivityAlive(fragment.getActivity())) {
            return;
        }

        // hasMore comes from the response and drives both the adapter's loading flag and the
        // LOADING view state below.
        fragment.hasMore = items.isHasMore();
        fragment.pageFailed = false;

        if (fragment.adapter != null) {
            fragment.adapter.setLoading(fragment.hasMore);
            fragment.adapter.addAll(SectionType.Content, items.getPagingList());

            fragment.loadingMore = false;

            // page holds the number of the page just requested, so only the first page decides
            // between the empty screen and the content screen.
            if (fragment.page == 1 && fragment.stateView != null) {
                fragment.stateView.setState(fragment.adapter.isEmpty(SectionType.Content) ? EmptyViewState.EMPTY
                    : EmptyViewState.CONTENT);
            }

            if (fragment.hasMore) {
                fragment.adapter.setViewState(ViewState.LOADING);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        if (!ActivityHelper.isActivityAlive(fragment.getActivity())) {
            return;
        }

        fragment.loadingMore = false;
        fragment.pageFailed = true;

        // A failure on page 1 replaces the whole screen with the error view and its retry. A later
        // failure keeps the icons already loaded and only changes the adapter's view state.
        if (fragment.page == 1) {
            if (fragment.stateView != null) {
                fragment.stateView.setErrorState(EmptyViewState.ERROR, errorType);
            }
        } else {
            if (fragment.adapter != null) {
                fragment.adapter.setViewState(ViewState.ERROR);
            }
        }
    }
}
