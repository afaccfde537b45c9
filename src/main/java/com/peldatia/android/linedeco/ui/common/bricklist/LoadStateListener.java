/*
 * Callback that reports whether a load has finished, with true meaning done.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface LoadStateListener {
	void onLoadStateChanged(boolean isDone);
}
