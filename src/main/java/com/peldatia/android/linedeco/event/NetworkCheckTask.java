/*
 * Runnable for FlurryTracker.trackInBackground. On its worker thread it resolves a fixed host name
 * and calls a_2.a with context and eventName only when DnsResolver returns a non-null result.
 */
package com.peldatia.android.linedeco.event;

import android.content.Context;

import com.a.a.a_2;
import com.peldatia.android.linedeco.util.DnsResolver;

final class NetworkCheckTask implements Runnable {
    final Context context;
    final String eventName;

    NetworkCheckTask(Context context, String eventName) {
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        if (new DnsResolver().resolve("www.naver.com") != null) {
            a_2.a(context, eventName);
        }
    }

}
