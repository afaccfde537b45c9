/*
 * Handles each usage history page requested by PurchaseHistoryListFragment.loadNextPage. A null or
 * empty page sets hasMore to false and shows the empty state. A page with items takes hasMore from
 * the server, appends the items and shows the list, then advances page and clears loading so the
 * next near-end scroll can ask again. An error only switches to the error view and leaves loading
 * set; PurchaseHistoryRetryListener clears it before retrying.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BasePurchaseHistory;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class PurchaseHistoryCallback implements ResultCallback<BasePurchaseHistory> {

    final PurchaseHistoryListFragment owner;

    PurchaseHistoryCallback(PurchaseHistoryListFragment owner){
        this.owner = owner;
    }

    private void markNoMorePages(){
        owner.hasMore = false;
        owner.showEmpty();
    }

    @Override
    public void onResult(BasePurchaseHistory result) {
        if(result == null){
            markNoMorePages();

        } else {
            List<BasePurchaseHistory.BasePurchaseHistoryItem> items = result.getPurchaseHistory();
            if (CollectionUtils.isEmpty(items)) {
                markNoMorePages();

            } else {
                owner.hasMore = result.isHasMore();
                owner.getListAdapter().getItems().addAll(items);
                owner.getListAdapter().notifyDataSetChanged();

                // onPositionSelected(0) runs once, when the first page arrives.
                if (owner.page == 1) {
                    owner.onPositionSelected(0);
                }

                owner.showContent();
                owner.page++;
                owner.loading = false;
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        owner.showError(errorType);
    }

}
