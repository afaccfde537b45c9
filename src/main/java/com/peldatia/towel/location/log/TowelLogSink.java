/*
 * Output target for TowelLog's debug and error messages, tag first.
 */
package com.peldatia.towel.location.log;

public interface TowelLogSink {

    int debug(String tag, String msg);

    int error(String tag, String msg);
}
