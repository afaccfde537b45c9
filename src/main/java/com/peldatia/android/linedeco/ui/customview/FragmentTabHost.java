/*
 * Keeps a TabInfo list in step with the TabHost's tabs and swaps fragments in one container as the
 * current tab changes. setup must run before addTab, because addTab uses the context and the
 * fragment manager. While the view is not attached to a window, tab changes do no fragment work.
 * onAttachedToWindow then matches the tabs to fragments found by tag and brings up the current
 * tab's fragment. The outside listener from setOnTabChangedListener is called after this class has
 * handled each change.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tab contents are fragments put into the container given to setup. A tab added with
 * detached set keeps its fragment (detached) when another tab is chosen; otherwise it is removed.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener, TabHostAccessor {

    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener externalTabChangeListener;
    private TabInfo lastTab;
    private boolean attached;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // The overridden setOnTabChangedListener only stores the outside listener, so calling
        // super is what registers this class with TabHost.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        externalTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args, boolean detached) {
        // The tab's own content is an empty view; the fragment in the container is what shows.
        tabSpec.setContent(new DummyTabContentFactory(context));
        TabInfo info = new TabInfo(tabSpec.getTag(), fragmentClass, args, detached);
        if (attached) {
            // A fragment left from a saved state is taken over, and detached until its tab is chosen.
            info.fragment = fragmentManager.findFragmentByTag(info.tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                fragmentManager.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
            }
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void clearAllTabs() {
        super.clearAllTabs();
        tabs.clear();
        // lastTab is cleared along with the list, so changeTab never detaches or removes the
        // fragment of a tab that no longer exists.
        lastTab = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction transaction = null;
        for (TabInfo info : tabs) {
            info.fragment = fragmentManager.findFragmentByTag(info.tag);
            // Every live fragment other than the current tab's is detached, so only one shows. The
            // current tab's fragment becomes lastTab, so changeTab below does not add it a second
            // time.
            if (info.fragment != null && !info.fragment.isDetached()) {
                if (info.tag.equals(currentTag)) {
                    lastTab = info;
                } else {
                    if (transaction == null) transaction = fragmentManager.beginTransaction();
                    transaction.detach(info.fragment);
                }
            }
        }
        attached = true;
        // The detaches and the current tab's attach or add go out in one commit.
        // executePendingTransactions runs them before this method returns.
        transaction = changeTab(currentTag, transaction);
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attachment, fragment changes are skipped; onAttachedToWindow later shows
        // whichever tab is current at that point.
        if (attached) {
            FragmentTransaction transaction = changeTab(tabId, null);
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
            }
        }
        if (externalTabChangeListener != null) {
            externalTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction changeTab(String tabId, FragmentTransaction transaction) {
        TabInfo newTab = null;
        for (TabInfo info : tabs) {
            if (info.tag.equals(tabId)) newTab = info;
        }
        // An unknown tag, or the tab already shown, changes nothing and returns the transaction as
        // given, which may be null.
        if (newTab == null || lastTab == newTab) return transaction;

        if (transaction == null) transaction = fragmentManager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            // A detached-mode tab keeps its fragment and its state for a later attach. Any other
            // tab's fragment is removed and set to null, so the next visit instantiates a new one.
            if (lastTab.detached) {
                transaction.detach(lastTab.fragment);
            } else {
                transaction.remove(lastTab.fragment);
                lastTab.fragment = null;
            }
        }
        if (newTab.fragment == null) {
            // The fragment is added under the tab tag, which is how addTab and onAttachedToWindow
            // find it again through findFragmentByTag.
            newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName(), newTab.args);
            transaction.add(containerId, newTab.fragment, newTab.tag);
        } else {
            transaction.attach(newTab.fragment);
        }
        lastTab = newTab;
        return transaction;
    }

    @Override
    public List<String> getTabTags() {
        // Returns a new list on each call, holding the tags in the order the tabs were added.
        List<String> tags = new ArrayList<String>();
        for (TabInfo info : tabs) {
            tags.add(info.tag);
        }
        return tags;
    }
}
