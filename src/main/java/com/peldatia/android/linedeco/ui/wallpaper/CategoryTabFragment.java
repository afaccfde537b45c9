/*
 * Shows the wallpaper category tab as a brick list with an optional hot-category header adapter
 * and a main adapter, both of which fetch the category list and hand it to CategoryResultCallback.
 * onActivityCreated builds the adapters and then calls refreshList; setupAdapters and refreshList
 * split the first request between them according to needsInitialLoad. A tab-selection broadcast
 * receiver is registered in onResume and removed in onPause, and the static reloadRequested flag
 * decides whether a tab selection reloads the list.
 */
package com.peldatia.android.linedeco.ui.wallpaper;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCategoryList;
import com.peldatia.android.linedeco.ui.broadcast.CategoryTabCallback;
import com.peldatia.android.linedeco.ui.broadcast.CategoryTabReceiver;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.deco.BrickListFragment;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class CategoryTabFragment extends BrickListFragment implements CategoryTabCallback {

	/**
	 * Log tag, also used by CategoryResultCallback.
	 */
	final String tag = CategoryTabFragment.class.getSimpleName();
	CategoryCardAdapter listAdapter;
	CategoryCardAdapter hotAdapter;
	/**
	 * Static, so shared by every instance; HotCategoryAdapter sets it to true on each request and
	 * nothing in this class sets it back.
	 */
	static boolean reloadRequested;
	private BroadcastReceiver receiver;
	/**
	 * Copied from the last non-empty response by CategoryResultCallback.
	 */
	boolean hasMore;

	/**
	 * Shared by both adapters, so hot and main requests land in the same result handler.
	 */
	ResultCallback<BaseCategoryList> categoryCallback = new CategoryResultCallback(this);

	public CategoryTabFragment() {
		super();
		hasMore = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent view group.
		return inflater.inflate(R.layout.fragment_tab_item_category_container, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Adapters and the loader view are set up before the base class's own onActivityCreated
		// runs; refreshList comes after it.
		setupAdapters();

		super.onActivityCreated(savedInstanceState);

		refreshList();
	}

	private void setupAdapters() {
		// If an adapter is already set, setup is skipped entirely, and only refreshList below may
		// start a request.
		if (getAdapter() != null) {
			return;
		}

		// The hot adapter is created only when no header adapter exists yet; otherwise hotAdapter
		// stays null and null is passed to setAdapters.
		if (getHeaderAdapter() == null) {
			hotAdapter = createCardAdapter();
		}

		listAdapter = createCardAdapter();

		// init loding view
		View loadingView = View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null);
		BrickListView listView = getListView();
		// Scrolling to the loader view triggers CategoryRefreshListener, which calls
		// listAdapter.requestData.
		listView.setLoaderView(loadingView, new CategoryRefreshListener(this));

		setAdapters(hotAdapter, listAdapter);

		// Splits the first request with refreshList: when needsInitialLoad is false, this line
		// requests and refreshList returns early; when it is true, refreshList makes the request
		// instead, so one request is made either way.
		if (!needsInitialLoad()) {
			listAdapter.requestData();
		}

	}

	private CategoryCardAdapter createCardAdapter() {
		// Both the hot and main adapters are HotCategoryAdapter instances, so either one's
		// requestData fetches the full category list.
		CategoryCardAdapter adapter = new HotCategoryAdapter(this);
		adapter.setGroupViewType(CardGroupViewType.LINEAR);
		adapter.setItemViewType(CardItemViewType.CATEGORY);
		adapter.setCardManager(new LinearCardManager<>(1));
		adapter.setOnCardItemClickListener(new CategoryClickListener(this));
		return adapter;
	}

	@Override
	public void onCategoryTabSelected(BroadcastReceiver broadcastReceiver) {

		// Reloads only after some adapter has requested data; otherwise the selection does
		// nothing.
		if (reloadRequested) {
			refreshList();
			return;
		}

	}

	private void registerReceiver() {

		// Registers at most once until addFooter clears the field.
		if (receiver == null) {
			receiver = CategoryTabReceiver.registerCategoryTabReceiver(getActivity(), this);
		}

	}

	/**
	 * Unregisters the tab receiver; an IllegalArgumentException is ignored and the field is
	 * cleared regardless, so repeated pauses do not fail.
	 */
	public void addFooter() {

		if (receiver != null) {
			try {
				CategoryTabReceiver.unregisterReceiver(getActivity(), receiver);
			} catch (IllegalArgumentException e) {

			}
			receiver = null;
		}

	}

	private boolean needsInitialLoad() {

		// Returns false when no top tag sequences exist or the category personal item is already
		// marked activated, and true only when neither holds.
		if (LineDecoApplication.themeManager.getTopTagSeqs().size() == 0) {
			return false;
		}

		if (PreferenceHelper.isCategoryPersonalItemActivated()) {
			AppLog.debug(tag, "Already Activate");
			return false;
		}

		return true;
	}

	private void refreshList() {

		if (!needsInitialLoad()) {
			return;
		}

		if (!PreferenceHelper.isWallpaperPersonalTabActivated()) {
			LineDecoApplication.reloadWidgetIds();
		}

		// Marking it activated makes needsInitialLoad false, so later refreshList calls return at
		// the check above.
		PreferenceHelper.setCategoryPersonalItemActivated(true);

		final BrickListView listView = getListView();
		if (listView != null) {
			// Scrolls to the top and clears both adapters' card data before the contents view is
			// reset, so the new response fills empty lists.
			listView.scrollTo(0, 0);

			if (hotAdapter != null) {
				hotAdapter.clearOnlyCardMetaDatasAndItemList();
			}

			if (listAdapter != null) {
				listAdapter.clearOnlyCardMetaDatasAndItemList();
			}
		}

		if (listView != null) {
			BrickAdapterView contentsAdapterView = listView.getContentsAdapterView();
			if (contentsAdapterView != null) {
				contentsAdapterView.reset();
			}
		}

		// Loading is shown before the request; CategoryResultCallback hides it on a non-empty
		// response.
		showLoading();

		if (listAdapter != null) {
			listAdapter.requestData();
		}

	}

	@Override
	protected DecoType getDecoType() {
		return DecoType.WALLPAPER;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Paired with the unregister in onPause, so the receiver is active only while the fragment
		// is resumed.
		registerReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();

		addFooter();
	}

	@Override
	public void onEmptyViewErrorButtonClick(View v) {

		// Retry from the error view re-requests through the main adapter only.
		if (listAdapter != null) {
			listAdapter.requestData();
		}

	}

}
