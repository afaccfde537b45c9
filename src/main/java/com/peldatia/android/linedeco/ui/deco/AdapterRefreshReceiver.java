/*
 * Forwards every broadcast it receives to the owning fragment's refreshAdapters, so the filter the
 * fragment registers with decides which actions reach it.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdapterRefreshReceiver extends BroadcastReceiver {
    final HeaderTabFragment fragment;

    AdapterRefreshReceiver(HeaderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshAdapters();
    }
}
