/*
 * Shows the browse-by-apps list as single-column cards. On first activity creation,
 * computeRestorePosition builds and installs the adapter. Then, when the check_update argument is
 * true, a loading state is shown and VersionUtil.fetchMinimumVersion runs with a
 * FinishOnErrorCallback; otherwise loadApps requests the BROWSEAPP list directly. loadApps and
 * resetState share the loading and hasMore flags, and the error view offers a reload through
 * ReloadClickListener.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseApp;
import com.peldatia.android.linedeco.ui.deco.BaseActionBarActivity;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.VersionUtil;

public class BrowseByAppFragment extends BaseListFragment<LinearCardAdapter<BaseApp>> {
	private int dividerHeight = DisplayUtils.dipToPx(0.5f);
	private int topDividerColor = Color.parseColor("#efefef");
	private int bottomDividerColor = Color.parseColor("#bababa");
	private int middleDividerColor = Color.parseColor("#f2f2f2");
	private int sideDividerColor = Color.parseColor("#efefef");
	/**
	 * Set by loadApps so that a second call before the reply sends nothing; resetState clears it.
	 */
	boolean loading;
	boolean hasMore = true;

	private final View.OnClickListener retryListener =  new ReloadClickListener(this);

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setDividers(topDividerColor, dividerHeight, false, false);
		// Besides the base divider setup, two stacked top dividers and one bottom divider are
		// added, each 0.5dp high with its own color.
		addTopDivider(bottomDividerColor, dividerHeight);
		addTopDivider(middleDividerColor, dividerHeight);
		addBottomDivider(sideDividerColor, dividerHeight);
		getListView().setBackgroundColor(Color.parseColor("#ffffff"));
		// The title is set only when the host is a BaseActionBarActivity, because setTitleWithSize
		// is defined there.
		if (getActivity() instanceof BaseActionBarActivity) {
			((BaseActionBarActivity)(getActivity())).setTitleWithSize(getString(R.string.android_browse_by_apps),
					getResources().getDimensionPixelSize(R.dimen.action_bar_title_textSize));
		}
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Setup and fetching happen only while no adapter is installed.
		if (getListAdapter()==null) {
			computeRestorePosition();
			if (shouldCheckUpdate()) {
				showLoading();
				// This branch does not call loadApps itself.
				VersionUtil.fetchMinimumVersion(new FinishOnErrorCallback(this));
			} else {
				loadApps();
			}
		}
	}

	@Override
	protected void resetState() {
		hasMore = true;
		loading = false;
		// Clearing the adapter makes the next onActivityCreated rebuild it and fetch again.
		setListAdapter(null);
		super.resetState();
	}

	/**
	 * Builds and installs the adapter: a linear group, browse-by-apps cards, a card manager with
	 * one column, and AppCardClickListener for taps.
	 */
	protected void computeRestorePosition() {
		final LinearCardAdapter<BaseApp> adapter = new LinearCardAdapter<BaseApp>();
		adapter.setCardGroupViewType(CardGroupViewType.LINEAR);
		adapter.setCardItemViewType(CardItemViewType.BROWSE_BY_APPS);
		adapter.setCardManager(new LinearCardManager<BaseApp>(1));
		adapter.setOnCardItemClickListener(new AppCardClickListener(this));
		setListAdapter(adapter);
	}

	@Override
	protected com.peldatia.android.linedeco.ui.common.EmptyViewController createStateView(ViewGroup root) {
		com.peldatia.android.linedeco.ui.common.EmptyViewController controller = com.peldatia.android.linedeco.ui.common.EmptyViewController.create(getActivity());
		controller.setEmptyIconResId(R.drawable.no_icon_xml);
		controller.setTargetView(root);
		controller.setErrorClickListener(retryListener);
		return controller;
	}

	@Override
	protected com.peldatia.android.linedeco.ui.common.ListFooterStateView createBottomStateView(ListView listView) {
		// No footer state view: loadApps only requests page 1, so there is no bottom loading or
		// retry row.
		return null;
	}

	final void loadApps() {
		if (hasMore && !loading) {
			loading = true;
			showLoading();
			// Always page 1 with app seq 0; AppListCallback handles the reply.
			ApiManager.fetchDecoListPage(DecoListType.BROWSEAPP, 1, 0, new AppListCallback(this));
		}
	}

	private boolean shouldCheckUpdate() {
		// False when the arguments or the check_update key are missing.
		return getArguments() != null ? getArguments().getBoolean("check_update", false) : false;
	}
}
