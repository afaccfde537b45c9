/*
 * Retries the usage history load, clearing the loading flag first: a failed request leaves it set,
 * which would make loadNextPage return early.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;

class PurchaseHistoryRetryListener implements View.OnClickListener {

    final PurchaseHistoryListFragment owner;

    PurchaseHistoryRetryListener(PurchaseHistoryListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loading = false;
        owner.loadNextPage();
    }

}
