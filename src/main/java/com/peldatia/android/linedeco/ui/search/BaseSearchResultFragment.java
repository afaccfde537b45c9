/*
 * Shows one tab of search results as a two-column card grid, with an empty-message overlay laid
 * over the list. When the list asks for a page, setScrollY either rebuilds page 1 from cells the
 * SearchActivity already holds in resultStore or requests the page through ApiManager with
 * searchResultCallback. Every result then goes through handleResult, which appends cells, counts
 * pages and stops the loader. The overrides of showLoading, hideLoading, showError and hideState
 * keep the overlay in step and report result or no-result to queryListener.
 */
package com.peldatia.android.linedeco.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.api.ApiManager;
import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.DecoType;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.TabType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.common.bricklist.BrickListView;
import com.peldatia.android.linedeco.ui.main.BaseTabItemFragment;
import com.peldatia.android.linedeco.util.CollectionUtils;
import com.peldatia.android.linedeco.util.DisplayUtils;
import com.peldatia.android.linedeco.util.logging.AppLog;

import java.util.List;

public abstract class BaseSearchResultFragment extends BaseTabItemFragment {
	public BaseSearchResultFragment() {
		super();
	}

	private final String logTag = "BaseSearchResultFragment";

	protected String query = null;

	private View emptyView = null;
	private SearchRequestListener queryListener = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		// "count" is the number of hits for this tab's type; zero puts the tab straight into its
		// empty state.
		if (0 == args.getInt("count")) {
			hideState();
		}

		// Column count and spacing are applied after the base fragment has created the list, since
		// both helpers skip a null list.
		setColumns(getColumnCount());
		setupColumnSpacing();
		getListView().setContentsTopMargin((int)LineDecoApplication.getInstance().getResources().getDimension(R.dimen.bricklist_pick_itemlist_top_margin));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		addEmptyView(view);

		return view;
	}

	@Override
	public void onDestroy() {
		queryListener = null;
		super.onDestroy();
	}

	/**
	 * The overlay is inflated with the root as parent only to get layout params. The index
	 * argument to addView is MATCH_PARENT, which is -1, so it is appended as the last child and
	 * drawn above the list.
	 */
	private void addEmptyView(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup)view;

			this.emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_textview, vg, false);
			ViewGroup.LayoutParams params = emptyView.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			vg.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, params);
		}
	}

	@Override
	protected void setScrollY(int lastVisibleItem) {
		SearchActivity sa = (SearchActivity)this.getActivity();
		if (sa != null) {
			// The query is re-read from the activity on every paging call, so each request uses
			// the activity's current query.
			query = sa.query;

			if (query != null) {
				// resultStore holds cells for one deco type only; reuse happens just when that
				// type matches this tab and page 1 is asked for, so the first page costs no second
				// request.
				if (sa.resultStore.getPage() == getDecoType().getTypeNo()) {
					if (lastVisibleItem == 1) {
						BaseCellList bcl = new BaseCellList();
						if (getDecoType().getTypeNo() == DecoType.WALLPAPER.getTypeNo()) {
							bcl.setPagingList(sa.resultStore.getCells());
						} else if (getDecoType().getTypeNo() == DecoType.THEME.getTypeNo()) {
							bcl.setPagingList(sa.resultStore.getCells());
						} else if (getDecoType().getTypeNo() == DecoType.ICON.getTypeNo()) {
							bcl.setPagingList(sa.resultStore.getCells());
						} else if (getDecoType().getTypeNo() == DecoType.WIDGETPACK.getTypeNo()) {
							bcl.setPagingList(sa.resultStore.getCells());
						}
						bcl.setHasMore(sa.resultStore.isMoreItemsLoading());

						handleResult(bcl);
					} else {
						// Other pages of the owning tab, and every page of the other tabs, come
						// from the server; the answer returns through handleResult.
						ApiManager.fetchDecoCells(getDecoType(), query, lastVisibleItem, false, searchResultCallback);
					}

				} else {
					ApiManager.fetchDecoCells(getDecoType(), query, lastVisibleItem, false, searchResultCallback);
				}
			}
		}
	}

	@Override
	public void hideState() {
		super.hideState();
		// Shows the overlay, which only takes effect while no page has been loaded, and reports a
		// no-result state.
		setEmptyViewVisibility(View.VISIBLE);
		notifyQueryListener(false, getDecoType(), query);
	}

	/**
	 * Created with the fragment instance, so every fetch in this class reports back to the same
	 * handleResult.
	 */
	protected final ResultCallback<BaseCellList> searchResultCallback = new CellListCallback(this);


	@Override
	public void showLoading() {
		setEmptyViewVisibility(View.GONE);
		super.showLoading();
	}

	@Override
	public void hideLoading() {
		setEmptyViewVisibility(View.GONE);
		super.hideLoading();
		// Reports a result state for this deco type and query.
		notifyQueryListener(true, getDecoType(), query);
	}

	@Override
	public void showError(ErrorType errorType) {
		setEmptyViewVisibility(View.GONE);
		super.showError(errorType);
	}



	protected void setupColumnSpacing() {
		BrickListView brickListView = getListView();
		if (brickListView != null) {
			brickListView.setBrickSize(DisplayUtils.dipToPx(15.0F), DisplayUtils.dipToPx(15.0F));
		}
	}

	protected int getColumnCount() {
		return 2;
	}

	private void setColumns(int columns) {
		BrickListView brickListView = getListView();
		if (brickListView != null) {
			brickListView.setColumnCount(columns);
		}
	}

	/**
	 * Visibility changes only while the page count is 0. After a page loads, calls here leave the
	 * overlay as it is.
	 */
	private void setEmptyViewVisibility(final int visibility) {
		int itemCount = getPageCount();
		if (emptyView != null) {
			if (itemCount == 0) { // 실제 gallery item 가 없고,
				emptyView.setVisibility(visibility);
			}
		}
	}

	private void notifyQueryListener(boolean isResult, DecoType decoType, String query) {
		if (queryListener != null) {
			queryListener.onSearchRequested(isResult, decoType, query);
		}
	}


	/**
	 * Null, an empty personal tab and an empty page each stop the more-items loader and return
	 * before anything is added, so the page count only grows for pages with cells.
	 */
	void handleResult(BaseCellList resultBCL) {
		if (resultBCL == null) {
			AppLog.debug(logTag, "onResult result == null" + ":");
			hideState();
			if (getListView() != null) {
				getListView().setMoreItemsLoader(false);
			}
			return;
		}

		SearchActivity sa = (SearchActivity) getActivity();

		List<BaseCell> resultList = resultBCL.getPagingList();

		//BaseCellList 를 받아왔으나 모든 cell list가 empty 일 경우, 개인화 데이터의 경우에 사용함.
		TabType tabType = TabType.find(getTabType());
		if (resultBCL.isEmpty() && tabType != null &&
				(tabType.equals(TabType.PERSONAL))) {
			AppLog.debug(logTag, "no personal datas");
			showNoPersonalData();
			if (getListView() != null) {
				getListView().setMoreItemsLoader(false);
			}
			return;
		}

		if (CollectionUtils.isEmpty(resultList)) {
			AppLog.debug(logTag, "onResult CommonUtil.isEmptyList(itemList) == true");
			hideState();
			if (getListView() != null) {
				getListView().setMoreItemsLoader(false);
			}
			return;
		}

		if (getListView() != null) {
			getListView().setMoreItemsLoader(resultBCL.isHasMore());
		} else {
			AppLog.debug(logTag, "getListView() == NULL");
		}

		prepareCells(resultList, resultBCL.isHasMore());

		getCardAdapter().addItems(resultList, resultBCL.isHasMore());
		getCardAdapter().notifyDataSetAddedAtTail();

		int pageCount = getPageCount();
		// Pre-increment makes the local the new count: 0 becomes 1, so the title is set only for
		// the first page.
		setPageCount(++pageCount);

		if (pageCount == 1) {
			updateTitle(resultBCL);
		}

		moreEnabled = resultBCL.isHasMore();
		hideLoading();

		// On success the search tabs host is switched to content and the query is saved as a
		// recent one, but only when the input fragment and its search manager exist.
		if (sa != null) {
			if (sa.tabFragment != null) {
				if (sa.tabFragment.searchManager != null) {
					sa.resultFragment.tabHost.setState(EmptyViewState.CONTENT);
					sa.tabFragment.searchManager.addRecentQuery(query);
				}
			}
		}
	}
}
