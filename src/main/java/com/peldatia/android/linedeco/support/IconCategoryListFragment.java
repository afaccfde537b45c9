/*
 * Shows the icon category list in the first icon tab and opens the detail grid when a category is
 * tapped. When the activity is created, it builds the card adapters once and loads the categories
 * from its arguments through CategoryDataAdapter, then tries a reload. While the fragment is
 * resumed, a category-tab receiver is registered. A broadcast reloads only once the static
 * reloadPending flag is set, and reloadCategories does its reset only while the activation
 * preference is unset.
 */
package com.peldatia.android.linedeco.support;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.ui.broadcast.CategoryTabCallback;
import com.peldatia.android.linedeco.ui.broadcast.CategoryTabReceiver;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickAdapterView;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.deco.BrickListFragment;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * 아이콘 카테고리 설정하는 listview fragment.
 * category item click 에 따라서 상세 grid(item list) 페이지로 이동.
 *
 */
public class IconCategoryListFragment extends BrickListFragment implements CategoryTabCallback {

	private final String TAG = IconCategoryListFragment.class.getSimpleName();

	/** Category Card adapter. */
	private CategoryCardAdapter primaryAdapter;

	/** Category Data Adapter. */
	CategoryCardAdapter dataAdapter;

	private boolean loading = false;

	private BroadcastReceiver networkReceiver;

	/**
	 * Static, so it is shared by all instances; each CategoryDataAdapter.requestData sets it and
	 * this class never clears it, so after the first load every tab selection calls
	 * reloadCategories.
	 */
	static boolean reloadPending = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_tab_item_category_container, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Builds the adapters and runs the first load before the superclass hook, then
		// reloadCategories runs after it.
		computeScrollTarget();
		super.onActivityCreated(savedInstanceState);

		reloadCategories();
	}

	private void computeScrollTarget() {
		// Runs only when no adapter is set yet, so a recreated view keeps its existing adapters.
		if (getAdapter() == null) {
			if (getHeaderAdapter() == null) {
				// The header adapter is created only if none exists; otherwise primaryAdapter
				// stays null and setAdapters receives null for it.
				primaryAdapter = createCardAdapter();
			}

			// Must exist before the loader view is set, since CategoryLoadMoreListener calls
			// dataAdapter.requestData.
			dataAdapter = createCardAdapter();
			// footer 지정
			getListView().setLoaderView(View.inflate(getActivity(), R.layout.bricklistview_load_more_data, null), new CategoryLoadMoreListener(this));

			setAdapters(primaryAdapter, dataAdapter);

			// First load: copies the argument list into dataAdapter and sets reloadPending.
			dataAdapter.requestData();
		}
	}

	/**
	 * create view adapter 별도 function 으로 맡김.
	 */
	private CategoryCardAdapter createCardAdapter() {
		// Both adapters are CategoryDataAdapter, and a request on either appends to dataAdapter.
		CategoryCardAdapter adapter = new CategoryDataAdapter(this);

		adapter.setGroupViewType(CardGroupViewType.LINEAR);
		adapter.setItemViewType(CardItemViewType.ICON_CATEGORY);
		// One item per card, so each card holds a single category and card index equals category
		// index.
		adapter.setCardManager(new LinearCardManager<>(1));
		adapter.setOnCardItemClickListener(new CategoryClickListener(this));
		return adapter;
	}

	@Override
	public void onCategoryTabSelected(BroadcastReceiver receiver) {
		// Tab broadcasts are ignored until at least one request has run.
		if (reloadPending) {
			reloadCategories();
		}
	}

	/**
	 * refresh 동작을 위한 broadcast receiver 등록.
	 */
	private void registerNetworkReceiver() {
		if (networkReceiver == null) {
			// The null check keeps repeated resumes from registering a second receiver.
			networkReceiver = CategoryTabReceiver.registerCategoryTabReceiver(getActivity(), this);
		}
	}

	public void addFooter() {
		// Unregisters the receiver paired with onResume. An IllegalArgumentException is swallowed,
		// and the field is cleared either way so the next resume registers again.
		if (networkReceiver != null) {
			try {
				CategoryTabReceiver.unregisterReceiver(getActivity(), networkReceiver);
			} catch (IllegalArgumentException ignored) {
			}
			networkReceiver = null;
		}
	}

	private void reloadCategories() {
		// With no top tag sequences in the theme manager, nothing is reloaded.
		if (LineDecoApplication.themeManager.getTopTagSeqs().size() != 0) {
			// The reset runs once while the preference stays set; later calls only log.
			if (PreferenceHelper.isCategoryPersonalItemActivated()) {
				AppLog.debug(TAG, "Already Activate");
			} else {
				// Widget ids are reloaded only if the wallpaper personal tab is not already
				// activated.
				if (!PreferenceHelper.isWallpaperPersonalTabActivated()) {
					LineDecoApplication.reloadWidgetIds();
				}

				// Set before the reset, so the next call takes the logging branch.
				PreferenceHelper.setCategoryPersonalItemActivated(true);

				BrickListView listView = getListView();
				if (listView != null) {
					// Scrolls to the top and empties both adapters' card metadata and items before
					// the adapter view is reset, so the refill starts from an empty list.
					listView.scrollTo(0, 0);
					if (primaryAdapter != null) {
						primaryAdapter.clearOnlyCardMetaDatasAndItemList();
					}

					if (dataAdapter != null) {
						dataAdapter.clearOnlyCardMetaDatasAndItemList();
					}
				}

				if (listView != null) {
					BrickAdapterView adapterView = listView.getContentsAdapterView();
					if (adapterView != null) {
						adapterView.reset();
					}
				}

				showLoading();

				if (dataAdapter != null) {
					// Refills from the arguments; requestData shows and hides loading itself.
					dataAdapter.requestData();
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		registerNetworkReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Drops the tab receiver while paused, pairing with registration in onResume.
		addFooter();
	}

	@Override
	protected DecoType getDecoType() {
		return DecoType.ICON;
	}

	@Override
	public void onEmptyViewErrorButtonClick(View v) {
		if (dataAdapter != null) {
			// The empty view's error button re-reads the arguments into the data adapter.
			dataAdapter.requestData();
		}
	}

}
