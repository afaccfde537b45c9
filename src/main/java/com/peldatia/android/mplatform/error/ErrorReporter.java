package com.peldatia.android.mplatform.error;

import android.util.Log;

/**
 * Where the platform client's caught failures go: they are logged, never rethrown.
 */
public class ErrorReporter {
    private static final String tag = ErrorReporter.class.getSimpleName();

    public static void report(Throwable t) {
        Log.w(tag, "mplatform error", t);
    }
}
