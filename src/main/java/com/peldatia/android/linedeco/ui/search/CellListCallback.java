/*
 * Forwards the result of a cell-list request to a search result fragment. On failure, if the
 * fragment's activity is still alive, it turns off the list's more-items loader (when a list view
 * exists) and shows the error.
 */
package com.peldatia.android.linedeco.ui.search;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseCellList;
import com.peldatia.android.linedeco.util.ActivityHelper;

class CellListCallback implements ResultCallback<BaseCellList> {
	final BaseSearchResultFragment fragment;

	CellListCallback(BaseSearchResultFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResult(BaseCellList data) {
		fragment.handleResult(data);
	}

	@Override
	public void onError(ErrorType errorType) {
		if (ActivityHelper.isActivityAlive(fragment.getActivity()))
		{
			if (fragment.getListView() != null)
				fragment.getListView().setMoreItemsLoader(false);
			
			fragment.showError(errorType);
		}
	}
}
