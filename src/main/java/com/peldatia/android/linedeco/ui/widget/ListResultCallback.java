/*
 * Handles one page of recommendation list data for RecommendListFragment. It stores the paging
 * list in the fragment, then chooses one of three outcomes: the no-personal-data view, a hidden
 * state with paging stopped, or a countdown of the fragment's shared pendingLoads that builds the
 * adapter once the count reaches zero. Errors stop paging and show the error view.
 */
package com.peldatia.android.linedeco.ui.widget;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

class ListResultCallback implements ResultCallback<BaseCellList> {

    final RecommendListFragment fragment;

    ListResultCallback(RecommendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCellList result) {
        if (result == null) {
            AppLog.debug("WidgetItemListFragment", "onResult result == null:");
            // A null result hides the state view and stops further paging.
            fragment.hideState();
            if (fragment.getListView() != null) {
                fragment.getListView().setMoreItemsLoader(false);
            }
            return;
        }

        // items is replaced before the checks run, so an empty page also replaces what the
        // fragment held.
        fragment.items = result.getPagingList();
        TabType tabType = TabType.find(fragment.getTabType());
        // Only the personal tab gets its own empty view; an empty result on any other tab falls
        // through to the item list check below.
        if (result.isEmpty() && tabType != null && tabType.equals(TabType.PERSONAL)) {
            AppLog.debug("WidgetItemListFragment", "no personal datas");
            fragment.showNoPersonalData();
            if (fragment.getListView() != null) {
                fragment.getListView().setMoreItemsLoader(false);
            }
        } else if (CollectionUtils.isEmpty(fragment.items)) {
            AppLog.debug("WidgetItemListFragment", "onResult CommonUtil.isEmptyList(itemList) == true");
            fragment.hideState();

            if (fragment.getListView() != null) {
                fragment.getListView().setMoreItemsLoader(false);
            }
        } else {

            // pendingLoads is also decremented by RecommendListCampaignSuccessRunnable, so only
            // the last arrival builds the adapter. For example, from 2 this result leaves 1 and
            // does nothing; from 1 it reaches 0, hides loading and binds.
            if (--fragment.pendingLoads <= 0) {
                fragment.hideLoading();
                fragment.initAdapter();
            }
        }

    }

    @Override
    public void onError(ErrorType errorType) {
        if (fragment.getListView() != null) {
            fragment.getListView().setMoreItemsLoader(false);
        }

        fragment.showError(errorType);
    }
}
