/*
 * Hosts a header above a row of scrollable tabs whose pages live in a ViewPager, and keeps the tab
 * host and pager in step. onViewCreated wires the header, tab container, pager and tab host,
 * builds one tab per sub-tab of the subclass's TabInfo, and then picks the first tab from a
 * scheme, saved state or the default index. Page selections, drags and scroll reports find each
 * page's BrickListController by its fragment tag and ask it to select, align or reset its scroll.
 * A local broadcast leads to refreshAdapters, and a second tap on the current tab leads to
 * refreshCurrentTab. Subclasses supply the deco type, tab category, tab info and tab content
 * hosts.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList.TabBanner;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList.TabInfo;
import com.peldatia.android.linedeco.bean.serverapi.BaseTabList.TabSubInfo;
import com.peldatia.android.linedeco.event.EventCode;
import com.peldatia.android.linedeco.event.FlurryTracker;
import com.peldatia.android.linedeco.feature.SessionManager;
import com.peldatia.android.linedeco.ui.badge.Refreshable;
import com.peldatia.android.linedeco.ui.common.SchemeListener;
import com.peldatia.android.linedeco.ui.common.TabHandler;
import com.peldatia.android.linedeco.ui.common.TabIndicatorViews;
import com.peldatia.android.linedeco.ui.common.TabInfoProvider;
import com.peldatia.android.linedeco.ui.common.TabTagQueue;
import com.peldatia.android.linedeco.ui.common.TabTagQueueHolder;
import com.peldatia.android.linedeco.ui.common.brick.BrickListController;
import com.peldatia.android.linedeco.ui.common.brick.BrickLayoutMetrics;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.ui.customview.HeaderView;
import com.peldatia.android.linedeco.ui.customview.ScrollTabWidgetContainer;
import com.peldatia.android.linedeco.ui.customview.TabContentHost;
import com.peldatia.android.linedeco.ui.customview.TabListProvider;
import com.peldatia.android.linedeco.ui.customview.TabPagerAdapter;
import com.peldatia.android.linedeco.ui.main.MainActivity;
import com.peldatia.android.linedeco.ui.main.scheme.SchemeAction;
import com.peldatia.android.linedeco.ui.main.scheme.SchemePageFactory;
import com.peldatia.android.linedeco.ui.main.scheme.parser.Scheme;
import com.peldatia.android.linedeco.ui.main.scheme.parser.SchemeLauncher;
import com.peldatia.android.linedeco.ui.theme.ThemeTab;
import com.peldatia.android.linedeco.ui.wallpaper.WallpaperTab;
import com.peldatia.android.linedeco.ui.widget.WidgetTabType;
import com.peldatia.android.linedeco.util.FragmentUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public abstract class HeaderTabFragment extends Fragment implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener,
        BrickLayoutMetrics, SchemeListener, TabInfoProvider, TabTagQueueHolder, Refreshable {
    private static final String TAG = HeaderTabFragment.class.getCanonicalName();

    private FragmentManager fragmentManager;
    private ScrollTabWidgetContainer tabContainer;
    private ViewPager viewPager;
    private FragmentViewPagerTabHost tabHost;

    private HeaderView headerView;
    private TabListProvider mainCallback;

    // layout metric
    private int headerOffset = 0;
    /**
     * Page index from the latest onPageSelected call; drag alignment and refreshCurrentTab read
     * it, and it is not restored from saved state.
     */
    private int currentTabIndex = 0;
    private int tabHeight;
    /**
     * TabPaddingUtil adds this value as top padding to tab content.
     */
    private int maxHeaderHeight;
    /**
     * Reused by getCurrentScroll and overwritten on each call, so no Rect is allocated per
     * measurement.
     */
    protected Rect visibleRect = new Rect();

    /**
     * Both lists are copied from getTabInfo in onViewCreated. They stay null when it returns null,
     * in which case setupTabs adds no tabs and getTabSubInfo returns null.
     */
    private List<TabBanner> banners;
    private List<TabSubInfo> subTabs;

    // Refresh Receiver
    private BroadcastReceiver refreshReceiver = new AdapterRefreshReceiver(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregisterRefreshReceiver in onDestroyView, so refreshAdapters is reachable
        // only while this view exists.
        registerRefreshReceiver();
        headerView = (HeaderView) view.findViewById(R.id.smoothHeader_header);
        // Only has an effect when the host activity is a MainActivity.
        setupActionBar();

        // Sets tabHeight and maxHeaderHeight before any tab content can ask for them through the
        // BrickLayoutMetrics getters.
        initTabHeight();
        tabContainer = (ScrollTabWidgetContainer) view.findViewById(R.id.tabs_scrollView);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Keeps up to two pages on each side of the current one alive, so findTabFragment usually
        // finds the neighbours aligned on drag.
        viewPager.setOffscreenPageLimit(2);

        fragmentManager = getChildFragmentManager();
        tabHost = (FragmentViewPagerTabHost) view.findViewById(android.R.id.tabhost);
        // Binds the tab host to the pager and the child fragment manager before setupTabs adds
        // tabs through it.
        tabHost.initPager(getActivity(), fragmentManager, R.id.viewPager);
        tabContainer.setViewPager(viewPager);
        // Page events from the container arrive at onPageScrolled, onPageSelected and
        // onPageScrollStateChanged below.
        tabContainer.setOnPageChangeListener(this);

        if (getTabInfo() != null) {
            banners = getTabInfo().getBanners();
            subTabs = getTabInfo().getSubTabs();
        }

        setupTabs(savedInstanceState);

        // MainActivity.isLoading is a static flag. Only a fragment whose view is created while it
        // is false applies a pending scheme or the initial tab. It then sets the flag and marks
        // its deco type in decoTypeFlags, which makes setupTabs skip the default-tab step on later
        // view creations.
        if (!MainActivity.isLoading) {
            if (mainCallback.getScheme() != null) {
                handleScheme(mainCallback.getScheme());
            }
            else {
                setInitialTab(savedInstanceState);
            }

            MainActivity.isLoading = true;
            MainActivity.decoTypeFlags.put(getDecoType().getTypeNo(), true);
        }
    }

    /**
     * The title is the string resource whose id getTabCategory returns. The login control is
     * visible only while SessionManager reports a signed-in user.
     */
    private void setupActionBar() {
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.onValue(LineDecoApplication.getStringById(getTabCategory()));
            activity.setTitleTextSize((int) LineDecoApplication.getAppContext().getResources().getDimension(R.dimen.action_bar_title_textSize));
            activity.setActionBarShadowVisibility(View.VISIBLE);
            activity.setLoginVisibility(SessionManager.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
            activity.setSearchVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_header_pager_container, container, false);
    }

    /**
     * Repeats the login-visibility check from setupActionBar on each resume, so the control
     * follows the current session.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setLoginVisibility(SessionManager.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void initTabHeight() {
        tabHeight = (int) getResources().getDimension(R.dimen.smoothheaderlistview_tab_height);

        maxHeaderHeight = tabHeight;
    }

    private void setInitialTab(Bundle savedInstanceState) {
        // Saved state takes precedence over the default index. For example, a saved "currentTab"
        // of 3 selects tab 3, while no bundle and a default of 1 selects tab 1. A bundle without
        // the key yields 0 from getInt.
        final int currentIndex = savedInstanceState != null ? savedInstanceState.getInt("currentTab") : getTabInfo().getDefaultTabIndex();
        tabHost.setCurrentTab(currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves only while a tab is current. tabHost is null after onDestroyView, so a save after
        // that stores nothing.
        if (tabHost != null) {
            if (tabHost.getCurrentTabTag() != null) {
                outState.putInt("currentTab", tabHost.getCurrentTab());
            }
        }
    }

    /**
     * 탭 정보를 설정한다.
     *
     */
    protected void setupTabs(Bundle savedState) {
        // No tabs are built when subTabs is null or empty, or when the host is missing.
        if (subTabs != null && subTabs.size() != 0 && getTabHost() != null) {
            final FragmentViewPagerTabHost tabHost = getTabHost();
            for (TabSubInfo subTab : subTabs) {
                // A null from createTab skips that sub-tab, so the host can hold fewer tabs than
                // subTabs has entries.
                TabContentHost tab = createTab(subTab.getTabType());

                if (tab != null) {
                    // The indicator shows the trimmed title, and its touch listener lets a repeat
                    // tap on the current tab scroll that page to the top.
                    View indicator = TabIndicatorViews.createSubTab(getActivity(), subTab.getTitle().trim());
                    indicator.setOnTouchListener(new TabTouchListener(this));

                    // Tabs are added lazily except on low-memory devices, and PERSONAL tabs are
                    // always added eagerly.
                    boolean lazy = !LineDecoApplication.isLowMemoryDevice();
                    if (tab.getTabType().equals(TabType.PERSONAL)) {
                        AppLog.debug(TAG, tab.getTabType().name());
                        lazy = false;
                    }
                    // Each tab's tag is the sub-tab's sequence number as text. getTabSubInfo
                    // matches against that tag, and onTabChanged parses it for tracking.
                    tabHost.addTabWithFactory(
                        tabHost
                            .newTabSpec(String.valueOf(subTab.getTabSeq()))
                            .setIndicator(indicator), tab, savedState, lazy);
                }
            }
            // decoTypeFlags is static, so the default tab is selected here only while this deco
            // type has not yet been marked in it.
            if (!MainActivity.decoTypeFlags.get(getDecoType().getTypeNo())) {
                tabHost.setCurrentTab(getTabInfo().getDefaultTabIndex());
                MainActivity.decoTypeFlags.put(getDecoType().getTypeNo(), true);
            }
            // Posted to the tab host, so refresh runs on a later pass of the UI thread, after the
            // tabs added above are in place.
            tabHost.post(new TabSetupRunnable(this));
        }
    }

    protected abstract DecoType getDecoType();

    /**
     * 탭을 생성한다.
     *
     * @param tabType         탭 타입 번호
     * @return 새로 생성된 {@code TabContentHost} 객체 (없으면 null)
     */
    protected abstract TabContentHost createTab(int tabType);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mainCallback stays null when the activity is not a TabListProvider; handleScheme checks
        // for that.
        if (activity instanceof TabListProvider) {
            mainCallback = (TabListProvider) activity;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is attached only after onViewCreated has built and selected the tabs, so
        // those first selections are not reported to onTabChanged.
        tabHost.setOnTabChangedListener(this);
    }

    public FragmentViewPagerTabHost getTabHost() {
        return tabHost;
    }

    @Override
    public void onDestroyView() {
        unregisterRefreshReceiver();
        super.onDestroyView();
        // With tabHost null, setTabTagQueue and onSaveInstanceState skip their work once the view
        // is gone.
        this.tabHost = null;
        this.headerView = null;
    }

    @Override
    public void onDestroy() {
        // Unregistering again is harmless, because LocalBroadcastManager ignores a receiver that
        // is not registered.
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    @Override
    public void setTabTagQueue(TabTagQueue tabQueue) {
        // The listener is removed while TabHandler switches tabs, so applying a queue does not log
        // tab events. It is then put back.
        if (tabHost != null && FragmentUtils.isFragmentValid(getActivity(), this)) {
            tabHost.setOnTabChangedListener(null);
            TabHandler.changeTab(tabHost, fragmentManager, tabQueue);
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
    public void onTabChanged(String tabId) {
        // Tab ids are sequence numbers. Only WALLPAPER and THEME log an event; for example, tab
        // "12" in a wallpaper fragment logs WALLPAPER_TAB with 12.
        if (TextUtils.isDigitsOnly(tabId)) {
            switch (getDecoType()) {
                case HOME:
                    break;
                case WALLPAPER:
                    FlurryTracker.logTypedEventWithTab(EventCode.WALLPAPER_TAB, Integer.parseInt(tabId));
                    break;
                case THEME:
                    FlurryTracker.logTypedEventWithTab(EventCode.PACK_TAB, Integer.parseInt(tabId));
                    break;
                case WIDGETPACK:
                    break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {}

    /**
     * Returns null when the page fragment was not created or is no longer attached. A fragment
     * under that tag must be a BrickListController, or the cast throws.
     */
    private BrickListController findTabFragment(int viewPagerId, long id) {
        // The tag is built the same way TabPagerAdapter names its pages, so the pager id and item
        // id must be the ones used when the page was added.
        String tag = TabPagerAdapter.makeFragmentTag(viewPagerId, id);
        return (BrickListController) fragmentManager.findFragmentByTag(tag);
    }

    private void notifyVisibleTabs() {
        // Does nothing unless the visible header is taller than one tab height (see
        // canScrollHeader).
        if (!canScrollHeader()) {
            return;
        }
        if (viewPager == null) {
            return;
        }

        TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        final int tabCount = adapter.getCount();
        // Resets every page fragment that currently exists, not only the visible one.
        for (int i = 0; i < tabCount; i++) {
            BrickListController tabFragment = findTabFragment(
                viewPager.getId(), adapter.getItemId(i));
            if (tabFragment != null) {
                tabFragment.resetScroll();
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
        currentTabIndex = index;

        // Keeps the tab host's selection in step with the swiped page.
        tabHost.setCurrentTab(index);
        if (viewPager != null) {
            TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
            BrickListController tabFragment = findTabFragment(viewPager.getId(), adapter.getItemId(index));

            if (tabFragment != null) {
                tabFragment.onPositionSelected(index);
                // Other pages are reset only when the selected page's fragment was found.
                notifyVisibleTabs();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int status) {
        if (viewPager == null) {
            return;
        }
        TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        switch (status) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // When a drag starts, only the pages directly beside currentTabIndex are aligned
                // to headerOffset. For example, current page 2 of 5 aligns pages 1 and 3. Idle and
                // settling states do nothing.
                final int tabCount = adapter.getCount();
                for (int i = 0; i < tabCount; i++) {
                    if (i == currentTabIndex + 1 || i == currentTabIndex - 1) {
                        BrickListController tabFragment = findTabFragment(
                            viewPager.getId(), adapter.getItemId(i));
                        if (tabFragment != null) {
                            tabFragment.scrollToCurrent(i, headerOffset);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onScrolled(int scrollY, int scrollTab) {
        if (viewPager == null) {
            return;
        }
        // Reports from any page other than the visible one are dropped, so headerOffset follows
        // only the current page.
        if (viewPager.getCurrentItem() != scrollTab) {
            return;
        }
        headerOffset = scrollY;
        notifyVisibleTabs();
    }

    @Override
    public void handleScheme(Scheme scheme) {
        // Does nothing without a TabListProvider or when SchemeLauncher rejects the scheme.
        if (mainCallback != null && SchemeLauncher.isValidScheme(scheme)) {
            TabSubInfo subTab = null;
            TabContentHost tabFactory = null;
            DecoType decoType = scheme.getSchemeInfo().getDecoType();
            if (decoType != null) {
                // For this fragment's own type, the sub-tab comes from its own TabInfo and
                // createTab. Other types look up the matching TabInfo through mainCallback and
                // resolve the tab through that type's tab enum.
                if (decoType == getDecoType()) {
                    subTab = TabHandler.findSubTab(scheme.getLinedecoUrl(), getTabInfo());
                    if (subTab != null) {
                        tabFactory = createTab(subTab.getTabType());
                    }
                }
                else {
                    switch (decoType) {
                        // HOME leaves subTab null, so no page is opened.
                        case HOME:
                            subTab = null;
                            break;
                        case THEME:
                            subTab = TabHandler.findSubTab(scheme.getLinedecoUrl(), mainCallback.getSecondTabInfo());
                            if (subTab != null) {
                                tabFactory = ThemeTab.findByTabTypeNo(subTab.getTabType());
                            }
                            break;
                        case WALLPAPER:
                            subTab = TabHandler.findSubTab(scheme.getLinedecoUrl(), mainCallback.getFirstTabInfo());
                            if (subTab != null) {
                                tabFactory = WallpaperTab.fromTabTypeNo(subTab.getTabType());
                            }
                            break;
                        case WIDGETPACK:
                            subTab = TabHandler.findSubTab(scheme.getLinedecoUrl(), mainCallback.getThirdTabInfo());
                            if (subTab != null) {
                                tabFactory = WidgetTabType.fromTabTypeNo(subTab.getTabType());
                            }
                            break;
                    }
                }
                // Acts only when the scheme opens no end page and names a sequence or tag.
                // createTabPage may return null.
                if (subTab != null && tabFactory != null && scheme.getSchemeInfo().getEndPageType() == null) {
                    if (scheme.hasSeq() || scheme.hasTag()) {
                        // The page is built with this fragment's deco type even when the scheme
                        // names a different one.
                        SchemeAction schemeAction =
                            SchemePageFactory.createTabPage(getActivity(), tabFactory, getDecoType(), subTab, scheme);
                        if (schemeAction != null) {
                            schemeAction.execute();
                        }
                    }
                }
            }
        }
    }

    @Override
    public TabSubInfo getTabSubInfo() {
        // Compares the current tab tag with each sub-tab's sequence number as text and returns the
        // first match. Returns null when there are no sub-tabs or no match.
        if (subTabs != null) {
            String currentTag = tabHost.getCurrentTabTag();
            for (TabSubInfo subInfo : subTabs) {
                if (String.valueOf(subInfo.getTabSeq()).equals(currentTag)) {
                    return subInfo;
                }
            }
        }
        return null;
    }

    @Override
    public int getCurrentScroll() {
        // Uses the height of the header's part that is visible within its own bounds; a header
        // showing 120 px returns 120.
        headerView.getLocalVisibleRect(visibleRect);
        return visibleRect.height();
    }

    @Override
    public int getTabHeight() {
        return tabHeight;
    }

    @Override
    public int getMaxHeaderHeight() {
        return maxHeaderHeight;
    }

    @Override
    public int getHeaderScrollRange() {
        // initTabHeight sets both heights from the same dimension, so this returns 0.
        return maxHeaderHeight - tabHeight;
    }

    private boolean canScrollHeader() {
        // True only when the visible header is taller than one tab, for example 200 px against a
        // 48 px tab.
        return getCurrentScroll() > getTabHeight();
    }

    @Override
    public void onHeaderOffsetChanged(int offset) {
    }


    protected abstract int getTabCategory();

    protected abstract TabInfo getTabInfo();

    /**
     * 현재 화면에 보여지는 Tab의 Fragment를 맨 위로 스크롤한다.
     */
    final void refreshCurrentTab() {
        if (viewPager == null) {
            return;
        }

        TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        // Finds the page through currentTabIndex, the last index passed to onPageSelected.
        BrickListController tabFragment =
            findTabFragment(viewPager.getId(), adapter.getItemId(currentTabIndex));
        if (tabFragment != null) {
            tabFragment.smoothScrollToTop();
        }
    }

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only this action triggers refreshAdapters, and only when it is sent through
        // LocalBroadcastManager rather than as a system broadcast.
        filter.addAction("com.peldatia.android.linedeco.ui.recycler.viewholder.expiredTimeItem");

        // The manager is obtained from getActivity, so this must run while the fragment is
        // attached.
        LocalBroadcastManager.getInstance(getActivity())
            .registerReceiver(refreshReceiver, filter);
    }

    private void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(getActivity())
            .unregisterReceiver(refreshReceiver);
    }

    /**
     * 본 DecoType내의 모든 Fragment(s)들을 새로고침한다.
     */
    final void refreshAdapters() {
        if (viewPager == null) {
            return;
        }

        // The current page is read before resetFragments and applied again after it, so the pager
        // returns to the same index once its pages are rebuilt.
        final int currentItem = viewPager.getCurrentItem();
        TabPagerAdapter adapter = (TabPagerAdapter) viewPager.getAdapter();
        if (adapter != null) {
            adapter.resetFragments();
            viewPager.setCurrentItem(currentItem);
        }
    }

    public TabListProvider getMainCallback() {
        return mainCallback;
    }
}
