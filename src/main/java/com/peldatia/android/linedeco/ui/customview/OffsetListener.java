/*
 * Receives a pixel offset, such as how far the also-like block overruns the screen.
 */
package com.peldatia.android.linedeco.ui.customview;

public interface OffsetListener {
    void onOffsetChanged(int offset);
}
