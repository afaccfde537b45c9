/*
 * Wraps a fragment class as pager tab content and answers null for both the tab type and the end
 * page type.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.support.v4.app.Fragment;

import com.peldatia.android.linedeco.bean.EndPageType;
import com.peldatia.android.linedeco.bean.TabType;

class FragmentTabContent implements TabContentHost {
    final FragmentViewPagerTabHost tabHost;
    final Class fragmentClass;

    FragmentTabContent(final FragmentViewPagerTabHost tabHost, final Class fragmentClass) {
        this.tabHost = tabHost;
        this.fragmentClass = fragmentClass;
    }

    /**
     * A null tab type makes TabPagerAdapter.getItem skip the tabType and tabSeq arguments, so this
     * tab's tag need not be numeric.
     */
    @Override
    public TabType getTabType() {
        return null;
    }

    @Override
    public EndPageType getEndPageType() {
        return null;
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return this.fragmentClass;
    }
}
