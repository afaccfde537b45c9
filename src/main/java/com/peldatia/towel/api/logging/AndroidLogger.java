package com.peldatia.towel.api.logging;

import android.util.Log;

/**
 * Default ApiLogSink that writes to logcat and returns what android.util.Log returns.
 */
public class AndroidLogger implements ApiLogSink {

    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
