/*
 * Declares access to a tab list, its first four tab entries one by one, and a scheme.
 */
package com.peldatia.android.linedeco.ui.customview;

import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;

public interface TabListProvider {
    BaseTabList getTabList();
    BaseTabList.TabInfo getFirstTabInfo();
    BaseTabList.TabInfo getSecondTabInfo();
    BaseTabList.TabInfo getThirdTabInfo();
    BaseTabList.TabInfo getFourthTabInfo();
    Scheme getScheme();
}
