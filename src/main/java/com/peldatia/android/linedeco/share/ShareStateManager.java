package com.peldatia.android.linedeco.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a detail screen's receiver for the app list update broadcast, on which its share
 * belt loads the share apps again.
 */
public class ShareStateManager {

    public static final String ACTION_UPDATE_APP_LIST = "com.peldatia.android.linedeco.broadcast.updateapplist";

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        context.registerReceiver(receiver, new IntentFilter(ACTION_UPDATE_APP_LIST));
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
