/*
 * Exposes a column count and the TabWidget of a tab host.
 */
package com.peldatia.android.linedeco.ui.common;

import android.widget.TabWidget;

public interface TabHostProvider {
    public int getColumnCount();

    public TabWidget getTabWidget();
}
