/*
 * Lets a scrollable view register scroll listeners; BrickListView adds each one to a list instead
 * of replacing the previous one.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface ScrollNotifier {

	void setOnScrollListener(ScrollListener scrollListener);
}
