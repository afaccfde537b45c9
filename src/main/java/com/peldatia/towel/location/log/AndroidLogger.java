package com.peldatia.towel.location.log;

import android.util.Log;

/**
 * Default Logger2 behind TowelLog. It forwards to android.util.Log and returns its result.
 */
public class AndroidLogger implements Logger2 {
    @Override
    public int debug(String tag, String msg) {
        return Log.d(tag, msg);
    }

    @Override
    public int error(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
