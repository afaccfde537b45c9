/*
 * Feeds a ViewPager one fragment per tab, in the order addTab appended them, and builds each
 * fragment from its tab content's class and arguments. When a page is destroyed, its fragment is
 * removed from the manager, not just detached, unless its entry is marked detached. resetFragments
 * sets a flag for one data-change pass, so every page reports POSITION_NONE and the pager rebuilds
 * all fragments through getItem.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.util.ArrayList;

import com.peldatia.android.linedeco.util.logging.AppLog;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * This is true only between the two notifyDataSetChanged calls in resetFragments.
     */
    private boolean resetPending = false;
    final ArrayList<TabEntry> tabs = new ArrayList<TabEntry>();
    final FragmentManager fragmentManager;
    final Context context;

    public TabPagerAdapter(Context context, FragmentManager manager, FragmentViewPagerTabHost tabHost) {
        super(manager);

        this.fragmentManager = manager;
        this.context = context;
    }

    /**
     * The TabSpec tag becomes the entry's tag; getItem parses it as an int when the content has a
     * tab type, so it must be numeric then.
     */
    public void addTab(TabHost.TabSpec tabSpec, TabContentHost tabContentHost, Bundle args, boolean starred) {
        TabEntry tabEntry = new TabEntry(tabSpec.getTag(), tabContentHost, args, starred);
        tabs.add(tabEntry);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base class only detaches the fragment; removing it as well means the pager gets a
        // new one from getItem instead of reattaching the old one.
        super.destroyItem(container, position, object);

        TabEntry tabEntry = tabs.get(position);
        if ((tabEntry != null && !tabEntry.detached) || resetPending) {
            FragmentTransaction tr = fragmentManager.beginTransaction();
            AppLog.debug(FragmentViewPagerTabHost.logTag, "fragment remove=" + object.toString());
            tr.remove((Fragment) object);
            // State loss is allowed so removal still goes through after the host saved its state,
            // and the transaction runs at once rather than staying queued.
            tr.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabEntry tabEntry = tabs.get(position);

        String className = tabEntry.tabContent.getFragmentClass().getName();

        Fragment fragment = Fragment.instantiate(context, className, tabEntry.args);

        // A new bundle keeps the stored tab args unchanged; for example, tag "3" with a tab type
        // adds position, tabType and tabSeq 3.
        Bundle args = new Bundle();
        if (tabEntry.args != null) {
            args.putAll(tabEntry.args);
        }

        args.putInt("position", position);

        if (tabEntry.tabContent.getTabType() != null) {
            args.putInt("tabType", tabEntry.tabContent.getTabType().getTabTypeNo());
            args.putInt("tabSeq", Integer.parseInt(tabEntry.tag));
        }

        fragment.setArguments(args);

        return fragment;
    }

    // resetFragments()에서 호출했을 때만 새로 만들어야 한다.
    // -2 is PagerAdapter.POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        return resetPending ? -2 : super.getItemPosition(object);
    }

    // update fragments in pager
    public void resetFragments() {
        // The first notify, with the flag set, drops every page and removes its fragment; clearing
        // the flag and notifying again restores normal position answers so the rebuilt pages stay.
        this.resetPending = true;
        notifyDataSetChanged();
        this.resetPending = false;
        notifyDataSetChanged();
    }

    /**
     * Builds the tag format FragmentPagerAdapter gives its fragments; for example, viewId 7 and id
     * 2 give "android:switcher:7:2".
     */
    public static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
