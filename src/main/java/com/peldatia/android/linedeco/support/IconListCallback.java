/*
 * Handles each page of icons returned for the grid. A null response or an empty page marks that no
 * pages remain and shows the empty view. Otherwise the items are appended, page advances and
 * loading clears. Errors show the error state and leave loading set, and RetryClickListener later
 * clears it.
 */
package com.peldatia.android.linedeco.support;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconItemList;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

class IconListCallback implements ResultCallback<BaseSupportLauncherIconItemList> {
    final IconGridFragment fragment;

    IconListCallback(IconGridFragment fragment) {
        super();
        this.fragment = fragment;
    }

    private void showEmptyState() {
        fragment.hasMore = false;
        fragment.showEmpty();
    }

    @Override
    public void onResult(BaseSupportLauncherIconItemList list) {
        if (list == null) {
            showEmptyState();
            return;
        }

        List<BaseCell> items = list.getPagingList();
        if (CollectionUtils.isEmpty(items)) {
            showEmptyState();
        } else {
            // The server's has-more value gates future loads and is also passed to the adapter
            // with the items.
            fragment.hasMore = list.hasMore();
            ((LinearCardAdapter) fragment.getListAdapter()).addItems(items, list.hasMore());
            fragment.getListAdapter().notifyDataSetChanged();
            // Only the first page triggers onPositionSelected(0).
            if (fragment.page == 1) {
                // Only the first page selects position 0.
                fragment.onPositionSelected(0);
            }
            fragment.showContent();
            // Advanced after the page-1 check, so after the first result page becomes 2 and the
            // next load asks for 2.
            ++fragment.page;
            // Cleared last, and only on a non-empty page; the empty path stops paging through
            // hasMore instead.
            fragment.loading = false;
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        AppLog.debug(getClass().getSimpleName(), "ErrorType=" + errorType);
        fragment.showError(errorType);
    }
}
