/*
 * Log destination used by AppLog; each method takes a tag and text and returns an int.
 */
package com.peldatia.android.linedeco.util.logging;

public interface AppLogSink {

    public int debug(String tag, String str);

    public int warn(String tag, String str);

    public int error(String tag, String str);
}
