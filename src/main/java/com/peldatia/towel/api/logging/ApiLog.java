/*
 * Forwards debug and error messages to a replaceable sink; at level 1 both kinds pass.
 */
package com.peldatia.towel.api.logging;

public class ApiLog {
    static ApiLogSink logger = new AndroidLogger();

    private static int logLevel = 1;

    public static void debug(String tag, String msg) {
        if (logLevel <= 1) logger.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        if (logLevel <= 4)
            logger.error(tag, callerLocation() + msg);
    }

    static String callerLocation() {
        // Frame 2 skips this method and error, and names the code that called error.
        final StackTraceElement e = new Throwable().getStackTrace()[2];
        return e.getFileName() + "[" + e.getLineNumber() + "] ";
    }
}
