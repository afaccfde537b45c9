/*
 * Restarts the fragment's icon history from the first page whenever it receives a broadcast,
 * whatever the intent holds.
 */
package com.peldatia.android.linedeco.ui.mypage.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetReceiver extends BroadcastReceiver {
    final IconUseHistoryFragment fragment;

    ResetReceiver(IconUseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is cleared before page 1 is requested, so the fresh results are not appended
        // after stale rows.
        fragment.iconItems.clear();
        fragment.pageNo = 1;
        fragment.requestPage();
    }
}
