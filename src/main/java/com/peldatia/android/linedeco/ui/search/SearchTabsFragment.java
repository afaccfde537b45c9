/*
 * Hosts the search result tabs in a view pager and loads page one of the results for one deco
 * type. The type index comes from the "currentTab" argument. onViewCreated wraps the tab host in
 * an EmptyViewController with a retry handler, and onActivityCreated shows the loading state and
 * starts the request, whose reply goes to SearchResultCallback. The query is read from the host
 * SearchActivity, so this fragment works only inside one.
 */
package com.peldatia.android.linedeco.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.SearchTabType;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.deco.BaseTabFragment;

public class SearchTabsFragment extends BaseTabFragment{

    SearchTabType tabType;
    int currentTab;
    /**
     * Public so result fragments can switch it to content and set its empty message.
     */
    public EmptyViewController tabHost;
    boolean detached = false;

    boolean reloadOnRetry = false;

    private boolean tabsResetPending = false;

    @Override
    public void onResume() {
        super.onResume();
        getTabWidget();
    }

    /**
     * When tabsResetPending is set, this selects tab 0, clears all tabs and then drops the flag,
     * so the reset runs once.
     */
    private void getTabWidget() {
        if (tabsResetPending) {
            getTabHost().setCurrentTab(0);
            getTabHost().clearAllTabs();
            tabsResetPending = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.tab_host_viewpager, container, false);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabHost = EmptyViewController.create(getActivity());
        tabHost.setTargetView((ViewGroup) getView().findViewById(android.R.id.tabhost));
        tabHost.setErrorClickListener(new RetryClickListener(this));
        // Keeps one page on each side of the current one alive.
        getTabHost().getViewPager().setOffscreenPageLimit(1);

        tabType = readTabTypeArgument();
    }

    @Override
    protected void onInitialize(Bundle bundle) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A pending tab reset skips the first load and its loading state.
        if (!tabsResetPending) {
            tabHost.setState(EmptyViewState.LOADING);
            loadSearchResults();
        }
    }

    @Override
    public void onDestroyView() {
        reloadOnRetry = false;
        getTabHost().clearAllTabs();
        super.onDestroyView();
    }

    private SearchTabType readTabTypeArgument() {
        // Without the argument, currentTab stays -1 and the tab type is null; getArguments must
        // not be null here.
        currentTab = getArguments().getInt("currentTab", -1);
        return currentTab != -1 ? SearchTabType.get(DecoType.get(currentTab)) : null;
    }

    final void loadSearchResults() {
        SearchActivity activity = (SearchActivity)getActivity();
        // Always requests page 1 of the current type for the host activity's query.
        ApiManager.fetchDecoCells(DecoType.get(currentTab), activity.query, 1, true, new SearchResultCallback(this, activity));
    }

    /**
     * The tab order is wallpaper 0, icon 1, theme 2 and widget pack 3; any other type leaves the
     * current tab unchanged.
     */
    final void selectTab(SearchTabType tabType) {
        DecoType decoType = tabType.getDecoType();
        int typeNo = decoType.getTypeNo();
        if(typeNo== DecoType.WALLPAPER.getTypeNo()) {
            getTabHost().setCurrentTab(0);
        } else if(typeNo== DecoType.THEME.getTypeNo()) {
            getTabHost().setCurrentTab(2);
        } else if(typeNo== DecoType.ICON.getTypeNo()) {
            getTabHost().setCurrentTab(1);
        } else if(typeNo== DecoType.WIDGETPACK.getTypeNo()) {
            getTabHost().setCurrentTab(3);
        }
    }

    @Override
    public void onDetach() {
        detached = true;
        super.onDetach();
    }
}
