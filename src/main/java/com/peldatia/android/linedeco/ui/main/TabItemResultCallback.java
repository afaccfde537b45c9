/*
 * Applies one page response to the fragment. A null result and an empty list hide the state and
 * stop the load-more footer. An empty personal tab shows the no-personal-data view instead. A page
 * with items is end-marked, appended, and counted, and the first such page also fixes the random
 * seed and title.
 */
package com.peldatia.android.linedeco.ui.main;

import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

class TabItemResultCallback implements ResultCallback<BaseCellList> {

    final BaseTabItemFragment fragment;

    TabItemResultCallback(final BaseTabItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCellList result) {
        if (result == null) {
            AppLog.debug("TabItemListFragment", "onResult result == null:");
            fragment.hideState();

            if (fragment.getListView() != null) {
                fragment.getListView().setMoreItemsLoader(false);
            }

            return;
        }

        List<BaseCell> itemList = result.getPagingList();
        TabType tabType = TabType.find(fragment.getTabType());

        // The personal case tests result.isEmpty() and is checked before the paging list's own
        // emptiness.
        if (result.isEmpty() && tabType != null && tabType.equals(TabType.PERSONAL)) {
            AppLog.debug("TabItemListFragment", "no personal datas");

            fragment.showNoPersonalData();

            if (fragment.getListView() != null) {
                fragment.getListView().setMoreItemsLoader(false);
            }
        } else if (CollectionUtils.isEmpty(itemList)) {
            AppLog.debug("TabItemListFragment", "onResult CommonUtil.isEmptyList(itemList) == true");
            fragment.hideState();

            if (fragment.getListView() != null) {
                fragment.getListView().setMoreItemsLoader(false);
            }
        } else {
            if (fragment.getListView() != null) {
                fragment.getListView().setMoreItemsLoader(result.isHasMore());
            } else {
                AppLog.debug("TabItemListFragment", "getListView() == NULL");
            }

            // Ends are marked before the items reach the adapter, using the same hasMore flag.
            fragment.prepareCells(itemList, result.isHasMore());

            fragment.tabItemAdapter.addItems(itemList, result.isHasMore());
            fragment.tabItemAdapter.notifyDataSetAddedAtTail();

            // Only pages with items raise the count. For example, the first page moves it from 0
            // to 1, saves the seed, and makes the next request ask for page 2.
            fragment.pageCount++;
            if (fragment.pageCount == 1) {
                fragment.randomSeed = result.getRandomSeed();

                fragment.updateTitle(result);
            }

            // Read back through hasMoreItems.
            fragment.moreEnabled = result.isHasMore();

            fragment.hideLoading();
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // Stops the footer so it does not keep requesting while the error view is up; pageCount
        // stays unchanged for a retry.
        if (fragment.getListView() != null) {
            fragment.getListView().setMoreItemsLoader(false);
        }

        fragment.showError(errorType);
    }
}
