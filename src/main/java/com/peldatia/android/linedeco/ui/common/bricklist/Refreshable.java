/*
 * Declares a single no-argument refresh method.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface Refreshable {
	public void refresh();
}
