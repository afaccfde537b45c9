/*
 * Receives the top-cells response that AppRecommendThemeFragment.setScrollY requests. A null
 * result, an empty personal tab or an empty paging list each end loading without building the
 * adapter. A non-empty list is stored in the fragment's itemList and counts as one finished
 * pending request, so initAdapter runs only after the campaign wait has also finished or was
 * skipped.
 */
package com.peldatia.android.linedeco.ui.theme;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

class AppRecommendLoadCallback implements ResultCallback<BaseCellList>{
    final AppRecommendThemeFragment fragment;

    AppRecommendLoadCallback(AppRecommendThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseCellList result) {
        if(result == null) {
            AppLog.debug("ThemeItemListFragmentForAppRecommend", "onResult result == null:");
            this.fragment.hideState();
            if(this.fragment.getListView() != null) {
                this.fragment.getListView().setMoreItemsLoader(false);
            }
        } else {
            // itemList is assigned before the branches run, so the empty cases also leave the
            // fragment holding the returned paging list.
            this.fragment.itemList = result.getPagingList();
            TabType tabType = TabType.find(this.fragment.getTabType());
            // Only the PERSONAL tab gets a dedicated no-data view; TabType.find can return null,
            // and the null check comes before equals.
            if(result.isEmpty() && tabType != null && tabType.equals(TabType.PERSONAL)) {
                AppLog.debug("ThemeItemListFragmentForAppRecommend", "no personal datas");
                this.fragment.showNoPersonalData();
                if(this.fragment.getListView() != null) {
                    this.fragment.getListView().setMoreItemsLoader(false);
                }
            } else if(CollectionUtils.isEmpty(this.fragment.itemList)) {
                AppLog.debug("ThemeItemListFragmentForAppRecommend", "onResult CommonUtil.isEmptyList(itemList) == true");
                this.fragment.hideState();
                if(this.fragment.getListView() != null) {
                    this.fragment.getListView().setMoreItemsLoader(false);
                }
            } else {
                // Example: when logged in, pendingRequests starts at 2. This line takes it to 1
                // and the campaign success runnable takes it to 0, and whichever of the two
                // finishes last calls initAdapter.
                --this.fragment.pendingRequests;
                if(this.fragment.pendingRequests <= 0) {
                    this.fragment.hideLoading();
                    this.fragment.initAdapter();
                }
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        // The list view may be null, so the loader is turned off only when the view exists; the
        // received error type is then shown.
        if(this.fragment.getListView() != null) {
            this.fragment.getListView().setMoreItemsLoader(false);
        }

        this.fragment.showError(errorType);
    }
}
