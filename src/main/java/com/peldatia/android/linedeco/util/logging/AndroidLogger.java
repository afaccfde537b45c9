/*
 * Sends each log level straight to the matching android.util.Log call and returns its result, the
 * number of bytes written.
 */
package com.peldatia.android.linedeco.util.logging;

import android.util.Log;

public class AndroidLogger implements AppLogSink {

    @Override
    public int debug(String tag, String message) {
        return Log.d(tag, message);
    }

    @Override
    public int warn(String tag, String message) {
        return Log.w(tag, message);
    }

    @Override
    public int error(String tag, String message) {
        return Log.e(tag, message);
    }

}
