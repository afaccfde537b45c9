/*
 * Callbacks that a brick data source uses to report that its data changed or became invalid.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface BrickDataObserver {

	void onChanged();

	void onInvalidated();
}
