/*
 * Scroll offset and viewport height that an adapter view can query from its host list.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface ScrollMetrics {

	int getScrollOffset();

	int getViewportHeight();
}
