package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;

/**
 * What a tab of a tab host shows: its tab type, the end page its items open and the fragment
 * class the tab host creates for it.
 */
public interface TabContentHost {

    TabType getTabType();

    EndPageType getEndPageType();

    Class<? extends Fragment> getFragmentClass();
}
