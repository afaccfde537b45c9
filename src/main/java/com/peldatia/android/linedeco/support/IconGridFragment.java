/*
 * Shows a three-column grid of icons for one tab and pages through them from the server.
 * onActivityCreated builds the adapter and requests page 1; scrolling near the end asks for the
 * next page. IconListCallback appends the results, advances page and clears loading. loading and
 * hasMore gate requests, so only one runs at a time and none follow the last page, and loading
 * stays set after an error until a retry clears it.
 */
package com.peldatia.android.linedeco.support;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseSupportLauncherIconItemList;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.util.DisplayUtils;

/**
 * 아이콘 변경시 grid list 표시.
 */
public class IconGridFragment extends BaseListFragment<LinearCardAdapter<BaseCell>> {

	/** Column count. */
	private static int COLUMN_COUNT = 3;

	/** Loading status. */
	boolean loading;

	/** Paging flag to indicate whether has more. */
	boolean hasMore = true;

	/** Next page to request. */
	int page = 1;

	/** divider height(density based). */
	private int dividerHeight = DisplayUtils.dipToPx(0.5F);

	/** divider color. */
	private int dividerColor = Color.parseColor("#e5e5e5");

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Applies 0.5dp dividers, converted to pixels by screen density, in the light grey colour.
		setDividers(dividerColor, dividerHeight, true, true);

		getListView().setBackgroundColor(Color.parseColor("#ffffff"));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is built and page 1 is requested only when getListAdapter() returns null.
		if (getListAdapter() == null) {
			// The adapter must exist before the load, because IconListCallback casts
			// getListAdapter() and appends to it.
			createAdapter();
			loadNextPage();
		}
	}

	/** Override if needed. */
	protected CardGroupViewType computeRestorePosition() {
		// Returns the grid group type; subclasses may override it.
		return CardGroupViewType.GRID;
	}

	/** Override if needed. */
	protected CardItemViewType getItemViewType() {
		return CardItemViewType.ICON_CARD;
	}

	/** Create list adapter. */
	protected void createAdapter() {
		LinearCardAdapter<BaseCell> adapter = new LinearCardAdapter<BaseCell>();
		adapter.setCardGroupViewType(computeRestorePosition());

		adapter.setCardItemViewType(getItemViewType());

		// Groups COLUMN_COUNT (3) items per card, so each card is a row; for example, 10 icons
		// make four cards, the last holding one.
		adapter.setCardManager(new LinearCardManager<BaseCell>(COLUMN_COUNT));

		// Taps load the icon and then return it to the host activity.
		adapter.setOnCardItemClickListener(new IconItemClickListener(this));

		setListAdapter(adapter);
	}

	@Override
	protected void resetState() {
		hasMore = true;
		loading = false;
		page = 1;

		// Drops the adapter so the null check in onActivityCreated builds a new one and requests
		// page 1 again.
		setListAdapter(null);
		super.resetState();
	}

	@Override
	protected EmptyViewController createStateView(ViewGroup parent) {
		EmptyViewController statusView = EmptyViewController.create(getActivity());
		statusView.setTargetView(parent);
		statusView.setEmptyIconResId(R.drawable.no_icon_xml);
		// The empty and footer views share one retry listener that clears loading before loading
		// again.
		statusView.setErrorClickListener(itemClickListener);

		return statusView;
	}

	@Override
	protected ListFooterStateView createBottomStateView(ListView listView) {
		ListFooterStateView statusView = ListFooterStateView.create(getActivity());
		statusView.attachTo(listView);
		statusView.setClickListener(itemClickListener);
		return statusView;
	}

	/** Retry click listener for empty and footer state views. */
	private final View.OnClickListener itemClickListener = new RetryClickListener(this);

	protected final void loadNextPage() {
		// Skipped while a request is running or after the server reported no more pages.
		if (hasMore && !loading) {
			loading = true;
			showLoading();
			// Requests the current page for tabSeq; the response goes to the single
			// IconListCallback.
			ApiManager.fetchLauncherItems(tabSeq, page, dataCallback);
		}
	}

	@Override
	public void onNearEnd(AbsListView view) {
		// Reaching the end of the scroll runs the same guarded load.
		loadNextPage();
	}

	/**
	 * One callback instance serves every page request and updates this fragment's paging fields.
	 */
	private final ResultCallback<BaseSupportLauncherIconItemList> dataCallback = new IconListCallback(this);
}
