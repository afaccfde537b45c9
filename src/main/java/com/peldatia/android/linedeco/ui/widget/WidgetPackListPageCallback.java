/*
 * Applies each widget pack page result to WidgetPackListFragment. A null or empty page ends paging
 * and shows the empty view. A page with items is appended to the adapter and shown, the fragment's
 * page counter moves forward, and its loading flag is cleared.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTheme;
import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPackList;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class WidgetPackListPageCallback implements ResultCallback<BaseWidgetPackList> {

    final WidgetPackListFragment fragment;

    WidgetPackListPageCallback(WidgetPackListFragment fragment) {
        this.fragment = fragment;
    }

    private void onEndOfList() {
        fragment.hasMore = false;
        fragment.showEmpty();
    }

    @Override
    public void onResult(BaseWidgetPackList packList) {
        if (packList == null) {
            // onEndOfList leaves loading set, so with hasMore false, loadNextPage stops on both
            // guards.
            onEndOfList();
            return;
        }

        List<BaseTheme> items = packList.getList();
        if (CollectionUtils.isEmpty(items)) {
            onEndOfList();
            return;
        }

        // hasMore comes from the server's flag, so a page that has items can still be the last
        // one.
        fragment.hasMore = packList.hasMore();
        LinearCardAdapter<BaseTheme> adapter = fragment.getListAdapter();
        adapter.addItems(items, packList.hasMore());
        fragment.getListAdapter().notifyDataSetChanged();
        // Only the first page triggers onPositionSelected.
        if (fragment.page == 1) {
            fragment.onPositionSelected(0);
        }
        fragment.showContent();
        fragment.page += 1;
        fragment.loading = false;
    }

    @Override
    public void onError(ErrorType errorType) {
        // loading is left true; only WidgetPackListRetryClickListener can resume paging.
        fragment.showError(errorType);
    }
}
