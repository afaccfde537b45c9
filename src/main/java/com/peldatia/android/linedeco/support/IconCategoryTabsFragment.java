/*
 * Tab screen for choosing icons. After the activity is created, it shows a loading state and
 * fetches the launcher tabs for the package name and label in its arguments; IconTabListCallback
 * then adds the category tab and the grid tabs. The status view covers the tab host and shows
 * loading, content or error. When pendingClear is set, onResume resets to the first tab and clears
 * all tabs, and activity creation skips the fetch.
 */
package com.peldatia.android.linedeco.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.customview.FragmentViewPagerTabHost;
import com.peldatia.android.linedeco.ui.deco.BaseTabFragment;

/**
 * 아이콘 적용시 TAB 화면.
 *
 */
public class IconCategoryTabsFragment extends BaseTabFragment {

	boolean tabClicked = false;

	/**
	 * flag to indicate to clear tab host's tabs.
	 */
	private boolean pendingClear = false;

	/**
	 * Empty state view.
	 */
	public EmptyViewController statusView;

	@Override
	public void onResume() {
		super.onResume();
		getTabWidget();
	}

	private void getTabWidget() {
		if (pendingClear) {
			// Selects tab 0 first, then removes every tab and drops the flag, so this runs once
			// per set.
			getTabHost().setCurrentTab(0);
			getTabHost().clearAllTabs();
			pendingClear = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab_host_viewpager, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// statusView must exist before onActivityCreated sets it to LOADING and before
		// IconTabListCallback reads it; onViewCreated runs earlier.
		statusView = EmptyViewController.create(getActivity());
		statusView.setTargetView((ViewGroup)getView().findViewById(android.R.id.tabhost));
		statusView.setErrorClickListener(new TabClickListener(this));

		FragmentViewPagerTabHost tabHost = (FragmentViewPagerTabHost)getView().findViewById(android.R.id.tabhost);
		// Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
		// each switch.
		tabHost.getViewPager().setOffscreenPageLimit(2);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (!pendingClear) {
			statusView.setState(EmptyViewState.LOADING);

			Bundle arguments = getArguments();
			// IconChangeActivity supplies both keys through its createArguments.
			String packageName = arguments.getString("packageName");
			String label = arguments.getString("label");
			loadTabs(packageName, label);
		}
	}

	@Override
	public void onDestroyView() {
		tabClicked = false;
		// Tabs are removed before the view goes away; a new view gets them from a fresh fetch in
		// onActivityCreated.
		getTabHost().clearAllTabs();
		super.onDestroyView();
	}

	/** Load tabs. */
	private void loadTabs(String packageName, String label) {
		ApiManager.fetchLauncherTabs(packageName, label, new IconTabListCallback(this));
	}

	/** {@inheritDoc} */
	@Override
	protected void onInitialize(Bundle savedInstanceState) {
		// nop
	}
}
