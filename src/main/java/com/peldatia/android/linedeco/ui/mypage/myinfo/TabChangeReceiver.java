/*
 * Listens for the charge history's change-tab broadcast and only sets the fragment's
 * reloadOnResume flag. Any other action is ignored, and the fragment decides what the flag
 * triggers.
 */
package com.peldatia.android.linedeco.ui.mypage.myinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class TabChangeReceiver extends BroadcastReceiver {

    final ChargeHistoryListFragment owner;

    TabChangeReceiver(ChargeHistoryListFragment owner){
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(),
                "com.peldatia.android.linedeco.ui.mypage.myinfo.ChargeHistoryListFragment.change_tab")) {
            owner.reloadOnResume = true;
        }
    }

}
