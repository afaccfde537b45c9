/*
 * When the fetcher's timeout message arrives, cancels the GpsLocationFetcher and reports
 * STATUS_TIMEOUT to its callback; the no-argument Handler constructor binds it to the Looper of
 * the creating thread.
 */
package com.peldatia.towel.location.google;

import android.os.Handler;
import android.os.Message;

import com.peldatia.towel.location.TowelLocator;

class TimeoutHandler extends Handler {
    final GpsLocationFetcher fetcher;

    TimeoutHandler(GpsLocationFetcher gpslocationfetcher) {
        fetcher = gpslocationfetcher;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == fetcher.timeoutMessageId) {
            fetcher.cancel();
            if (fetcher.callback != null)
                fetcher.callback.onError(TowelLocator.STATUS_TIMEOUT, "time out");
        }
    }
}
