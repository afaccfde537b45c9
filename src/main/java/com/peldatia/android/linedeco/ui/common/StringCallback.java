/*
 * One-method callback that hands over a single String.
 */
package com.peldatia.android.linedeco.ui.common;

public interface StringCallback {
    void onValue(String value);
}
