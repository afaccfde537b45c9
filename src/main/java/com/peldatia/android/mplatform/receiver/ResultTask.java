package com.peldatia.android.mplatform.receiver;

import com.peldatia.android.mplatform.event.PlatformEvent;

/**
 * Deferred call to executeResult, posted by postDelayedResult.
 */
class ResultTask implements Runnable {
    final BaseReceiver outer;
    final PlatformEvent result;

    ResultTask(BaseReceiver outer, PlatformEvent result) {
        this.outer = outer;
        this.result = result;
    }

    public void run() { outer.executeResult(result); }
}
