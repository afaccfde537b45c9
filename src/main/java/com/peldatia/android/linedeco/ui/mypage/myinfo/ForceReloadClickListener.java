/*
 * Retries the charge history request, first clearing the owner's loading flag so a request still
 * marked as running does not block the retry.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;

class ForceReloadClickListener implements View.OnClickListener {

    final ChargeHistoryListFragment owner;

    ForceReloadClickListener(ChargeHistoryListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.loading = false;
        owner.requestPage();
    }

}
