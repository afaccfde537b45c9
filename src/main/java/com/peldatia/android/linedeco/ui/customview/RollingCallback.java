/*
 * Callback interface with one no-argument notification, onRolled.
 */
package com.peldatia.android.linedeco.ui.customview;

public interface RollingCallback {
    void onRolled();
}
