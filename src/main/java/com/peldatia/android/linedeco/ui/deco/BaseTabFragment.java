/*
 * Base fragment that hosts a FragmentViewPagerTabHost backed by a ViewPager and child fragments,
 * and reads or sets its tabs as a TabTagQueue through TabHandler. The host is wired in
 * onViewCreated, and onInitialize then lets the subclass add tabs. The tab-change listener is
 * attached only in onStart. Each tab change while it is attached sends message 1 to the
 * ModalAnimationHandler.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.ModalAnimationHandler;
import com.peldatia.android.linedeco.ui.common.TabHandler;
import com.peldatia.android.linedeco.ui.common.TabHostProvider;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.common.TabTagQueueHolder;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.util.FragmentUtils;

abstract public class BaseTabFragment extends Fragment implements TabHost.OnTabChangeListener, TabTagQueueHolder {

    private FragmentViewPagerTabHost tabHost;
    private FragmentManager fragmentManager;
    private ModalAnimationHandler tabAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fragmentManager = getChildFragmentManager();
        // The inflated view must contain a FragmentViewPagerTabHost with android.R.id.tabhost and
        // a pager with R.id.viewPager.
        tabHost = (FragmentViewPagerTabHost) view.findViewById(android.R.id.tabhost);
        tabHost.initPager(getActivity(), fragmentManager, R.id.viewPager);
        // Receives the activity's tab widget when the activity is a TabHostProvider, otherwise
        // null.
        tabAdapter = new ModalAnimationHandler(getActivity(), getTabWidget());

        onInitialize(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        tabHost.setOnTabChangedListener(this);
    }

    public FragmentViewPagerTabHost getTabHost() {
        return tabHost;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, setTabTagQueue does nothing until the view is recreated.
        tabHost = null;
    }

    protected abstract void onInitialize(Bundle savedInstanceState);

    @Override
    public void setTabTagQueue(TabTagQueue tabTags) {
        if (tabHost != null && FragmentUtils.isFragmentValid(getActivity(), this)) {
            // The listener is detached around the programmatic change, so no message is sent for
            // it.
            tabHost.setOnTabChangedListener(null);
            TabHandler.changeTab(tabHost, fragmentManager, tabTags);
            tabHost.setOnTabChangedListener(this);
        }
    }

    @Override
    public TabTagQueue getTabTagQueue() {
        return TabHandler.getCurrentTabQueue(tabHost, fragmentManager);
    }

    @Override
    public TabTagQueue getParentTabTagQueue() {
        return TabHandler.buildFragmentQueue(this);
    }

    @Override
    public void onTabChanged(String s) {
        tabAdapter.sendEmptyMessage(1);
    }

    private TabWidget getTabWidget() {
        return getActivity() instanceof TabHostProvider ? ((TabHostProvider) getActivity()).getTabWidget() : null;
    }

}
