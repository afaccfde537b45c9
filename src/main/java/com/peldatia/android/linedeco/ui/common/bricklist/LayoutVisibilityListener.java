/*
 * Interface with no methods; BrickListView only stores an instance of it.
 */
package com.peldatia.android.linedeco.ui.common.bricklist;

public interface LayoutVisibilityListener {
}
