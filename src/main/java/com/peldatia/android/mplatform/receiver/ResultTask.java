package com.peldatia.android.mplatform.receiver;

import com.peldatia.android.mplatform.event.Event2;

/**
 * Deferred call to executeResult, posted by postDelayedResult.
 */
class ResultTask implements Runnable {
    final BaseReceiver outer;
    final Event2 result;

    ResultTask(BaseReceiver outer, Event2 result) {
        this.outer = outer;
        this.result = result;
    }

    public void run() { outer.executeResult(result); }
}
