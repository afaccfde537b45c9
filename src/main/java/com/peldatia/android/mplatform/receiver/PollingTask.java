package com.peldatia.android.mplatform.receiver;

import android.content.Context;

import com.peldatia.android.mplatform.event.PlatformEvent;
import com.peldatia.android.mplatform.event.EventFactory;

/**
 * Builds the app-run stat event on a worker thread. A null event is dropped; otherwise it goes to
 * the main-thread handler with no delay.
 */
class PollingTask implements Runnable {
    final PollingReceiver receiver;
    final Context context;

    PollingTask(PollingReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    public void run() {
        PlatformEvent event = EventFactory.createAppRunStatEvent(context);
        if (event != null){
            receiver.postDelayedResult(event, 0);
        }
    }
}
