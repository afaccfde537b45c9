/*
 * Declares one callback that reports a remaining count and a total.
 */
package com.peldatia.android.linedeco.ui.customview;

public interface ItemChangeListener {
    void onItemChanged(int remain, int total);
}
