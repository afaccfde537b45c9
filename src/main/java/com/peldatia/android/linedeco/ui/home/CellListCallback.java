package com.peldatia.android.linedeco.ui.home;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCell;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.ui.common.EmptyViewState;
import com.peldatia.android.linedeco.ui.recycler.adapter.SectionType;
import com.peldatia.android.linedeco.util.ActivityHelper;

import java.util.List;

/**
 * Adds the cells of one home sub tab to the list, without the discount collections that have
 * ended. A first purchase offer in the list makes the tab reload after a detail or a purchase.
 */
class CellListCallback implements ResultCallback<BaseCellList> {

	final HomeFragment homeFragment;

	CellListCallback(HomeFragment fragment) {
		homeFragment = fragment;
	}

	@Override
	public void onResult(BaseCellList result) {
		if (!ActivityHelper.isActivityAlive(homeFragment.getActivity()) || result == null) {
			return;
		}
		List<BaseCell> cells = result.getPagingList();
		homeFragment.removeEmptyDiscountCollections(cells);
		if (cells != null) {
			for (BaseCell cell : cells) {
				homeFragment.adapter.add(SectionType.Content, cell);
			}
		}
		homeFragment.pendingTabLoad = homeFragment.hasFirstPurchaseCollection(cells);
		homeFragment.stateView.setState(homeFragment.adapter.isEmpty(SectionType.Content) ? EmptyViewState.EMPTY : EmptyViewState.CONTENT);
	}

	@Override
	public void onError(ErrorType errorType) {
		if (ActivityHelper.isActivityAlive(homeFragment.getActivity())) {
			homeFragment.stateView.setErrorState(EmptyViewState.ERROR, errorType);
		}
	}
}
