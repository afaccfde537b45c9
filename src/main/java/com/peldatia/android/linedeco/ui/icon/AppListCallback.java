/*
 * Receives the app list for BrowseByAppFragment and shows it in one go. A null or empty list
 * switches the fragment to its empty view; otherwise the apps are appended to the linear adapter
 * and the content view is shown. Errors go to the fragment's error view.
 */
package com.peldatia.android.linedeco.ui.icon;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.BaseApp;
import com.peldatia.android.linedeco.bean.serverapi.BaseAppList;
import com.peldatia.android.linedeco.ui.newcard.adapter.LinearCardAdapter;
import com.peldatia.android.linedeco.util.CollectionUtils;

import java.util.List;

class AppListCallback implements ResultCallback<BaseAppList> {

	final BrowseByAppFragment fragment;

	AppListCallback(BrowseByAppFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Records that no further apps will be requested, then shows the empty view.
	 */
	private void showEmpty() {
		fragment.hasMore = false;
		fragment.showEmpty();
	}

	@Override
	public void onResult(BaseAppList result) {
		if (result == null) {
			showEmpty();
		} else {
			List<BaseApp> items = result.getList();

			if (CollectionUtils.isEmpty(items)) {
				showEmpty();
			} else {
				// hasMore is set false in every branch, so the list is treated as a single page
				// and addItems receives false.
				fragment.hasMore = false;
				LinearCardAdapter<BaseApp> adapter = fragment.getListAdapter();
				adapter.addItems(items, fragment.hasMore);
				adapter.notifyDataSetChanged();
				fragment.showContent();
				// loading is cleared only on this success path; the empty and error paths leave it
				// as it was.
				fragment.loading = false;
			}
		}
	}

	@Override
	public void onError(ErrorType errorType) {
		fragment.showError(errorType);
	}
}
