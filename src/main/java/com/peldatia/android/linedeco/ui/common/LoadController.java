/*
 * Callback pair marking the start and the end of a load.
 */
package com.peldatia.android.linedeco.ui.common;

public interface LoadController {
    public void onLoadStart();

    public void onLoadEnd();
}
