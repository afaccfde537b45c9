/*
 * Supplies the BaseTabList.TabSubInfo for the implementer's tab.
 */
package com.peldatia.android.linedeco.ui.common;

import com.peldatia.android.linedeco.bean.serverapi.BaseTabList;

public interface TabInfoProvider {
    
    public BaseTabList.TabSubInfo getTabSubInfo();

}
