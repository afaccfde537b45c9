/*
 * Base for paged icon grids. On first activity creation it builds a three-column card adapter and
 * requests page 1, and each later onNearEnd or retry click asks for the next page. The page,
 * loading and hasMore fields are shared with IconListCallback, which appends results, advances
 * page and clears loading, and with RetryClickListener. Subclasses choose the list type through
 * computeRestorePosition. An app_seq argument above zero switches the request to
 * ApiManager.fetchDecoListPage.
 */
package com.peldatia.android.linedeco.ui.icon;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoListType;
import com.peldatia.android.linedeco.bean.serverapi.BaseIcon;
import com.peldatia.android.linedeco.bean.serverapi.BaseIconList;
import com.peldatia.android.linedeco.ui.common.EmptyViewController;
import com.peldatia.android.linedeco.ui.common.ListFooterStateView;
import com.peldatia.android.linedeco.ui.common.TypedMarker;
import com.peldatia.android.linedeco.ui.deco.BaseListFragment;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.ui.newcard.manager.LinearCardManager;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardGroupViewType;
import com.peldatia.android.linedeco.ui.newcard.viewtype.base.CardItemViewType;
import com.peldatia.android.linedeco.util.DisplayUtils;

public abstract class BaseIconListFragment extends BaseListFragment<LinearCardAdapter<BaseIcon>> implements TypedMarker<BaseIcon> {
	private static int columnCount = 3;
	/**
	 * Next page to request, starting at 1; IconListCallback increments it after each non-empty
	 * result and resetState returns it to 1.
	 */
	int page=1;
	/**
	 * True while a request is outstanding, so onNearEnd calls that arrive before the reply send no
	 * duplicate request.
	 */
	boolean loading;
	/**
	 * Cleared when a reply is empty or reports no more items; once false, loadNextPage does
	 * nothing until resetState.
	 */
	boolean hasMore = true;
	private int dividerHeight = DisplayUtils.dipToPx(0.5f);
	private int dividerColor = Color.parseColor("#e5e5e5");

	private final View.OnClickListener retryListener =  new RetryClickListener(this);
	private final ResultCallback<BaseIconList> listCallback = new IconListCallback(this);

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setDividers(dividerColor, dividerHeight, true, true);
		getListView().setBackgroundColor(Color.parseColor("#ffffff"));
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A null adapter means first creation or a resetState; otherwise the loaded pages are kept
		// and nothing is refetched. setupAdapter must come before loadNextPage because
		// IconListCallback adds items to getListAdapter().
		if (getListAdapter()==null) {
			setupAdapter();
			loadNextPage();
		}
	}

	protected CardGroupViewType getCardGroupViewType() {
		return CardGroupViewType.GRID;
	}

	protected CardItemViewType getCardItemViewType() {
		return CardItemViewType.ICON_CARD;
	}

	protected void setupAdapter() {
		final LinearCardAdapter<BaseIcon> adapter = new LinearCardAdapter<BaseIcon>();
		adapter.setCardGroupViewType(getCardGroupViewType());
		adapter.setCardItemViewType(getCardItemViewType());
		// The columnCount of 3 is handed to the card manager that lays out the grid.
		adapter.setCardManager(new LinearCardManager<BaseIcon>(columnCount));
		adapter.setOnCardItemClickListener(new IconCardClickListener(this));
		setListAdapter(adapter);
	}

	@Override
	protected void resetState() {
		hasMore = true;
		loading = false;
		page = 1;
		// Dropping the adapter lets the onActivityCreated check rebuild it and load again from
		// page 1.
		setListAdapter(null);
		super.resetState();
	}

	/**
	 * Its value is passed as the list type of every page request.
	 */
	public abstract DecoListType computeRestorePosition();

	@Override
	protected EmptyViewController createStateView(ViewGroup root) {
		EmptyViewController controller = EmptyViewController.create(getActivity());
		controller.setTargetView(root);
		controller.setEmptyIconResId(R.drawable.no_icon_xml);
		controller.setErrorClickListener(retryListener);
		return controller;
	}

	@Override
	protected ListFooterStateView createBottomStateView(ListView listView) {
		final ListFooterStateView footerStateView = ListFooterStateView.create(getActivity());
		footerStateView.attachTo(listView);
		footerStateView.setClickListener(retryListener);
		return footerStateView;
	}

	public int getAppSeq() {
		// Gives -1 when there are no arguments or no app_seq key.
		return getArguments() !=null ? getArguments().getInt("app_seq", -1) : -1;
	}

	protected final void loadNextPage() {
		if (hasMore && !loading) {
			loading = true;
			showLoading();
			// Example: app_seq 5 calls fetchDecoListPage(type, page, 5); a missing app_seq (-1) or
			// 0 falls back to fetchIconList(type, page).
			if (getAppSeq()>0) {
				ApiManager.fetchDecoListPage(computeRestorePosition(), page, getAppSeq(), listCallback);
			} else {
				ApiManager.fetchIconList(computeRestorePosition(), page, listCallback);
			}
		}
	}

	@Override
	public void onNearEnd(final AbsListView absListView) {
		// Near-end calls while a page is loading, or after hasMore clears, are dropped by
		// loadNextPage's guard.
		loadNextPage();
	}

}
