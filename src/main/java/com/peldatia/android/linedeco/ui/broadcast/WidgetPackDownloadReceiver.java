/*
 * Widget pack download events run over the local broadcast manager. sendWidgetPackDownload stores
 * a BaseWidgetPack under base_deco, and the inherited onReceive passes it to the callback
 * registered here.
 */
package com.peldatia.android.linedeco.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.peldatia.android.linedeco.bean.serverapi.BaseWidgetPack;

public class WidgetPackDownloadReceiver extends DecoReceiver<BaseWidgetPack> {
    /**
     * Raw callback type, so nothing checks at compile time that the callback expects a
     * BaseWidgetPack.
     */
    public static BroadcastReceiver registerWidgetPackDownloadReceiver(Context context, DecoReceiverCallback callback) {
        // Shares the BaseWidgetPack type with the clock favorite receiver but uses a different
        // action.
        IntentFilter filter = new IntentFilter("com.peldatia.android.linedeco.ui.widgetpack.download");
        WidgetPackDownloadReceiver receiver = new WidgetPackDownloadReceiver();
        receiver.setCallback(callback);

        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
        bm.registerReceiver(receiver, filter);

        return receiver;
    }

    public static void sendWidgetPackDownload(Context context, BaseWidgetPack deco) {
        Intent intent = new Intent("com.peldatia.android.linedeco.ui.widgetpack.download");
        // This key must match the one DecoReceiver reads, or the callback receives null.
        intent.putExtra("base_deco", deco);

        LocalBroadcastManager bm = LocalBroadcastManager.getInstance(context);
        bm.sendBroadcast(intent);
    }
}
