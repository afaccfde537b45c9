/*
 * Static logging front end over a replaceable TowelLogSink. With logLevel at 1, both debug and
 * error pass, and error messages are prefixed with the caller's file and line.
 */
package com.peldatia.towel.location.log;

public class TowelLog {

    static TowelLogSink logger = new AndroidLogger();

    private static int logLevel = 1;

    public static void debug(String tag, String msg) {
        if (logLevel <= 1) {
            logger.debug(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel <= 4) {
            logger.error(tag, callerLocation() + msg);
        }
    }

    // File name and line of the caller of debug/error
    static String callerLocation() {
        StackTraceElement ste = new Throwable().getStackTrace()[2];
        return ste.getFileName() + "[" + ste.getLineNumber() + "] ";
    }
}
