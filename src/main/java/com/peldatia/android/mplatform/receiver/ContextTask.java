package com.peldatia.android.mplatform.receiver;

import android.content.Context;

/**
 * Deferred call to executeBackground, posted by postDelayedContext.
 */
class ContextTask implements Runnable {
    final BaseReceiver outer;
    final Context context;

    ContextTask(BaseReceiver outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    public void run() { outer.executeBackground(context); }
}
