/*
 * Asks the charge history fragment for a page again, leaving its loading flag as it is, unlike
 * ForceReloadClickListener.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final ChargeHistoryListFragment owner;

    ReloadClickListener(ChargeHistoryListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.requestPage();
    }

}
