/*
 * Destination for ApiLog output; AndroidLogger writes to logcat.
 */
package com.peldatia.towel.api.logging;

public interface ApiLogSink {

    public int debug(String tag, String msg);

    public int error(String tag, String msg);
}
