/*
 * Broadcast receiver that makes the owning MoreFragment refresh everything for each broadcast it
 * receives, without looking at the intent's action or extras.
 */
package com.peldatia.android.linedeco.ui.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 리프레쉬 요청 이벤트 수신
 */
class RefreshReceiver extends BroadcastReceiver {
    final MoreFragment owner;

    RefreshReceiver(final MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.refreshAll();
    }
}
