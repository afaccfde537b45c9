/*
 * Callback invoked on each scroll step that finds the list at its bottom, so it can fire
 * repeatedly.
 */
package com.peldatia.android.linedeco.ui.recycler;

public interface DecoScrollListener {
    public void onReachedBottom();
}
