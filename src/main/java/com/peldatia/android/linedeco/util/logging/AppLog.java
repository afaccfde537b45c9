/*
 * Filters log calls by a static numeric level and passes the rest to a sink that can be replaced.
 * Warnings and errors get the caller's file and line as a prefix. Lower levels are more verbose:
 * debug passes at 1, warn up to 3, error up to 4.
 */
package com.peldatia.android.linedeco.util.logging;

import com.nhncorp.nelo2.android.s;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AppLog {
    /**
     * Package-private so code in this package can replace the sink.
     */
    static AppLogSink logger = new AndroidLogger();

    /**
     * Starts at 1, the most verbose setting.
     */
    private static int level = 1;

    public static boolean isVerbose() {
        return level == 1;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void debug(String tag, String message) {
        if (level <= 1)
            logger.debug(tag, message);
    }

    public static void debug(String tag, String format, Object... args) {
        if (level <= 1) {
            String message = String.format(format, args);
            logger.debug(tag,  message);
        }
    }

    public static void warn(String tag, String message) {
        if (level <= 3)
            logger.warn(tag, getCallerLocation() + message);
    }

    public static void error(String tag, String message) {
        if (level <= 4)
            logger.error(tag, getCallerLocation() + message);
    }

    /**
     * At level 1 the trace goes to standard error. At 4 or above it is passed to reportToNelo.
     * Levels 2 and 3 log only the message.
     */
    public static void error(String tag, String message, Throwable e) {
        if (level == 1) {
            e.printStackTrace();
        } else if (level >= 4) {
            reportToNelo(tag, message, e);
        }
        // At level 5 or above the throwable is reported, but nothing reaches the sink.
        if (level <= 4)
            logger.error(tag, getCallerLocation() + message);
    }

    static String getCallerLocation() {
        StackTraceElement loc = (new Throwable()).getStackTrace()[2];
        return loc.getFileName() + "[" + loc.getLineNumber() + "] ";
    }

    private static void reportToNelo(String tag, String message, Throwable tr) {
        StringWriter stringWriter = new StringWriter();
        // Writing into the StringWriter's own buffer puts the message and the stack trace into one
        // string.
        StringBuffer buffer = stringWriter.getBuffer();
        if (message != null) {
            buffer.append(message).append("\n");
        }
        if (tr != null) {
            PrintWriter writer = new PrintWriter(stringWriter);
            tr.printStackTrace(writer);
        }
        // Hands the tag and the combined text to s.d: the message on its own line first, then the
        // trace.
        s.d(tag, stringWriter.toString());
    }
}
