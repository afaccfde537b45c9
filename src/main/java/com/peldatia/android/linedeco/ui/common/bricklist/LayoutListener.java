/*
 * Callback that receives BrickListView's onLayout arguments after its own layout pass.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface LayoutListener {
	void onLayout(boolean changed, int l, int t, int r, int b);
}
