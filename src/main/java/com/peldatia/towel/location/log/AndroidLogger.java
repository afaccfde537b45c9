package com.peldatia.towel.location.log;

import android.util.Log;

/**
 * Default TowelLogSink behind TowelLog. It forwards to android.util.Log and returns its result.
 */
public class AndroidLogger implements TowelLogSink {
    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
