/*
 * Declares read access to a tab host's current tag, its tab tags and its tab widget.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.widget.TabWidget;

import java.util.List;

public interface TabHostAccessor {
    String getCurrentTabTag();
    List<String> getTabTags();
    TabWidget getTabWidget();
}
